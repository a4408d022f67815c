/*
 * Builds the "我的" page: it sets the top bar title and handles taps on four entries. The about and
 * feedback entries open their activities through an explicit intent. The privacy and user-rule
 * entries open PrivacyActivity with 0 or 1.
 */
package zhi.tiao.siw.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;
import zhi.tiao.siw.activty.AboutActivity;
import zhi.tiao.siw.activty.FeedBackActivity;
import zhi.tiao.siw.activty.PrivacyActivity;
import zhi.tiao.siw.base.BaseFragment;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    @OnClick
    public void onClick(View view) {
        // Stays null for unknown ids, which is why the default branch returns before
        // startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.about:
                intent = new Intent(getActivity() , AboutActivity.class);
                break;
            case R.id.feedback:
                intent = new Intent(getActivity() , FeedBackActivity.class);
                break;
            // The privacy entries start PrivacyActivity themselves and return, so they skip the
            // shared startActivity call below.
            case R.id.privacy:
                PrivacyActivity.start(getActivity(), 0);
                return;
            case R.id.userrule:
                PrivacyActivity.start(getActivity(), 1);
                return;
            default:
                return;
        }

        startActivity(intent);
    }
}

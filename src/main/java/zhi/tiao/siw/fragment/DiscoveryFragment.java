/*
 * Shows a one-column list of DiscoveryModel entries under a titled top bar. A tap stores the
 * chosen model and calls requestPendingAction. The overridden onPendingAction then opens
 * ArticleDetailActivity for that model and clears it, so the two methods share selectedModel.
 */
package zhi.tiao.siw.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;
import zhi.tiao.siw.activty.ArticleDetailActivity;
import zhi.tiao.siw.common.BaseFragment;
import zhi.tiao.siw.adapter.DiscoveryAdapter;
import zhi.tiao.siw.decoration.GridSpacingItemDecoration;
import zhi.tiao.siw.entity.DiscoveryModel;
import zhi.tiao.siw.util.DensityUtil;

public class DiscoveryFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    private DiscoveryAdapter adapter;

    /**
     * Set by an item click and read and cleared by onPendingAction; null means nothing waits to be
     * opened.
     */
    private DiscoveryModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("发现");

        adapter = new DiscoveryAdapter(DiscoveryModel.getData());
        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // With a span count of 1 the left and right offsets both work out to 0, so only a 16dp top
        // gap is added between rows.
        list.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dpToPx(getActivity(), 16),
                DensityUtil.dpToPx(getActivity(), 16))
        );

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            selectedModel = adapter.getItem(position);
            requestPendingAction();
        });

        list.setAdapter(adapter);
    }

    @Override
    protected void onPendingAction() {
        if (selectedModel != null) {
            ArticleDetailActivity.start(getActivity(), selectedModel);
            // Cleared so a later pending-action call with no new click opens nothing.
            selectedModel = null;
        }
    }
}

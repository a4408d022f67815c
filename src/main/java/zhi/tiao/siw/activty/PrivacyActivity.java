/*
 * Shows one of two fixed texts on the shared text layout, chosen by the int extra that start()
 * puts in.
 */
package zhi.tiao.siw.activty;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;

/**
 * Type 0 shows the privacy policy, type 1 the user agreement.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, so the privacy policy shows; every other value shows the
        // user agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        initTopBar(getString(privacy ? R.string.privacy_title : R.string.userrule_title));
        ((TextView) findViewById(R.id.content)).setText(privacy ? R.string.privacy_text : R.string.userrule_text);
    }
}

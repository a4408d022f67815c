/*
 * Shows a text screen with the app name and the version name read from the package manager.
 */
package zhi.tiao.siw.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initViews() {
        initTopBar("关于");
        String version;
        // The lookup declares a checked exception; when it is thrown, an empty version follows the
        // label.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.content)).setText(getString(R.string.app_name) + "\n版本 " + version);
    }
}

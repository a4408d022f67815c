/*
 * Opens one feed article: start() passes the DiscoveryModel as a Serializable extra, and initViews
 * reads it back to title the top bar and load its url into the WebView.
 */
package zhi.tiao.siw.activty;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;
import zhi.tiao.siw.entity.DiscoveryModel;

/**
 * An article of the feed: its title in the top bar and its page in a WebView.
 */
public class ArticleDetailActivity extends BaseActivity {

    public static void start(Activity activity, DiscoveryModel model) {
        activity.startActivity(new Intent(activity, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        // Reads the extra that start() put under "model"; the screen expects it to be there.
        DiscoveryModel model = (DiscoveryModel) getIntent().getSerializableExtra("model");
        initTopBar(model.title);
        WebView webView = findViewById(R.id.web);
        // Links open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(model.url);
    }
}

/*
 * Drives the 发现 tab's article list and the 我的 tab's rows through a MainActivity under Robolectric,
 * then checks the screen each tap starts. open selects a tab and idles the main looper. startNext
 * takes the intent the last tap started from the activity's shadow, checks its target class and
 * builds that activity from the same intent, so the new screen reads the real extras. title reads
 * the QMUI top bar of any BaseActivity. The feedback test builds FeedBackActivity on its own and
 * checks its toast and the share chooser it starts.
 */
package zhi.tiao.siw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhi.tiao.siw.activty.AboutActivity;
import zhi.tiao.siw.activty.ArticleDetailActivity;
import zhi.tiao.siw.activty.FeedBackActivity;
import zhi.tiao.siw.activty.MainActivity;
import zhi.tiao.siw.activty.PrivacyActivity;
import zhi.tiao.siw.base.BaseActivity;
import zhi.tiao.siw.entity.DiscoveryModel;
import zhi.tiao.siw.util.DensityUtil;

/** The 发现 feed and the 我的 page. */
@RunWith(RobolectricTestRunner.class)
public class FeedAndMineTest {

    /**
     * The idle after the click lets the tab switch run before the caller looks up the shown page.
     */
    private MainActivity open(int tab) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(tab).performClick();
        Ui.idle();
        return activity;
    }

    /**
     * Every screen checked here must have its top bar under R.id.topbar, or the cast fails.
     */
    private static String title(BaseActivity screen) {
        return ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each tap must be
     * followed by exactly one startNext before the next tap is checked.
     */
    private static <T extends BaseActivity> T startNext(MainActivity activity, Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void feedListsEveryArticleSpacedAndOpensTheTappedOne() {
        MainActivity activity = open(R.id.tab_discovery);
        RecyclerView list = MainActivityTest.shownPage(activity).getView().findViewById(R.id.list);
        assertEquals(15, list.getAdapter().getItemCount());

        // The first row gets no top offset and the second gets 16dp, so the decoration puts space
        // only between rows and never above the first.
        Rect offsets = new Rect();
        list.getItemDecorationAt(0).getItemOffsets(offsets, list.getChildAt(0), list, null);
        assertEquals(new Rect(0, 0, 0, 0), offsets);
        list.getItemDecorationAt(0).getItemOffsets(offsets, list.getChildAt(1), list, null);
        assertEquals(new Rect(0, DensityUtil.dpToPx(activity, 16), 0, 0), offsets);

        // Tapping adapter position 1 must open entry 1 of DiscoveryModel.getData, so the adapter
        // keeps that list's order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ArticleDetailActivity detail = startNext(activity, ArticleDetailActivity.class);
        DiscoveryModel article = DiscoveryModel.getData().get(1);
        assertEquals(article.title, title(detail));
        // The WebView shadow records the last URL passed to loadUrl, which shows the detail screen
        // loaded the article's url.
        assertEquals(article.url, shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void eachMineRowOpensItsScreen() {
        MainActivity activity = open(R.id.tab_mine);
        activity.findViewById(R.id.about).performClick();
        TextView about = startNext(activity, AboutActivity.class).findViewById(R.id.content);
        assertEquals("涂鸦笔记\n版本 1.0", about.getText().toString());

        Ui.idle();
        activity.findViewById(R.id.feedback).performClick();
        startNext(activity, FeedBackActivity.class);

        // Both rows open the same PrivacyActivity, so each pair holds the title and the opening of
        // the text that tell the two pages apart.
        String[][] pages = {{"隐私政策", "本应用不收集"}, {"用户协议", "本应用免费提供"}};
        int[] rows = {R.id.privacy, R.id.userrule};
        for (int i = 0; i < rows.length; i++) {
            Ui.idle();
            activity.findViewById(rows[i]).performClick();
            PrivacyActivity page = startNext(activity, PrivacyActivity.class);
            assertEquals(pages[i][0], title(page));
            assertTrue(((TextView) page.findViewById(R.id.content)).getText().toString().startsWith(pages[i][1]));
        }
    }

    @Test
    public void feedbackNeedsTextAndHandsItToTheSystemShare() {
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        // Submitting with an empty field must only show the toast and leave the screen open.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加橡皮擦");
        feedback.findViewById(R.id.submit).performClick();
        // The submit starts a chooser, and the ACTION_SEND intent carrying the text is wrapped
        // inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("希望增加橡皮擦", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}

/*
 * Checks that MainActivity opens on HomeFragment and that each bottom tab shows its own page and
 * title and marks itself selected. shownPage and title are shared with the other tests: shownPage
 * picks the single fragment that is not hidden, and title reads that page's QMUI top bar.
 */
package zhi.tiao.siw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhi.tiao.siw.activty.MainActivity;
import zhi.tiao.siw.fragment.DiscoveryFragment;
import zhi.tiao.siw.fragment.HomeFragment;
import zhi.tiao.siw.fragment.MindFragment;
import zhi.tiao.siw.fragment.MineFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnNotesAndEachTabShowsItsPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(HomeFragment.class, shownPage(activity).getClass());
        assertEquals("我的笔记", title(shownPage(activity)));

        // The order ends on tab_home, so coming back to the first tab after leaving it is checked
        // as well.
        int[] tabs = {R.id.tab_mind, R.id.tab_discovery, R.id.tab_mine, R.id.tab_home};
        Class<?>[] pages = {MindFragment.class, DiscoveryFragment.class, MineFragment.class, HomeFragment.class};
        String[] titles = {"思维导图", "发现", "我的", "我的笔记"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shownPage(activity).getClass());
            assertEquals(titles[i], title(shownPage(activity)));
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }

    /** The one page shown. */
    static Fragment shownPage(MainActivity activity) {
        // The tabs switch pages by hiding and showing fragments, so more than one fragment is not
        // hidden fails the assert. When every fragment is hidden, null is returned.
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    static String title(Fragment page) {
        // The page's view must already exist, so call this only after the fragment has been shown
        // and the looper idled.
        QMUITopBarLayout topBar = page.getView().findViewById(R.id.topbar);
        return topBar.getTopBar().getTitle().toString();
    }
}

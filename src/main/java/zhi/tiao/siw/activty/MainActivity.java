/*
 * Hosts the four main pages as fragments in one container and switches between them by hiding and
 * showing, so each page keeps its state once made. Tabs and pages share one index: tabs[i] opens
 * the fragment tagged "tab" plus i.
 */
package zhi.tiao.siw.activty;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;
import zhi.tiao.siw.fragment.DiscoveryFragment;
import zhi.tiao.siw.fragment.HomeFragment;
import zhi.tiao.siw.fragment.MindFragment;
import zhi.tiao.siw.fragment.MineFragment;

/**
 * The start: four pages behind the four tabs at the bottom, notes first.
 */
public class MainActivity extends BaseActivity {

    /**
     * The order must match the pages array in showTab; index 0 is shown at start.
     */
    private final int[] tabs = {R.id.tab_home, R.id.tab_mind, R.id.tab_discovery, R.id.tab_mine};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < tabs.length; i++) {
            // A fresh copy per pass, because the lambda needs an effectively final value.
            int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    /**
     * Hides the page shown and shows the tab's page, made on its first showing.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every added page is hidden first; the chosen one is then added or shown again in the
        // same transaction.
        for (Fragment shown : manager.getFragments()) {
            transaction.hide(shown);
        }
        Fragment page = manager.findFragmentByTag("tab" + index);
        if (page == null) {
            // All four are built but only pages[index] is added; its tag lets later calls find it
            // instead of making another.
            Fragment[] pages = {new HomeFragment(), new MindFragment(), new DiscoveryFragment(), new MineFragment()};
            transaction.add(R.id.fragment_container, pages[index], "tab" + index);
        } else {
            transaction.show(page);
        }
        // commitNow applies the change at once, so findFragmentByTag sees the new page on the next
        // tap.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            // Marks only the tapped tab as selected.
            findViewById(tabs[i]).setSelected(i == index);
        }
    }
}

/*
 * Saves what each tab draws to a file as well as printing it. It selects each tab of a real
 * MainActivity in turn and idles the main looper so the fragment switch has run. It then names the
 * page through MainActivityTest's helpers and draws the window's decor view into a bitmap. NATIVE
 * graphics mode is what gives the bitmap real pixels.
 */
package zhi.tiao.siw;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zhi.tiao.siw.activty.MainActivity;

/**
 * Starts the app under Robolectric, its host: the launcher activity of the manifest, each tab
 * tapped in turn, what it shows printed and drawn to target/screen-<tab>.png. Not part of the
 * test run; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] tabs = {R.id.tab_home, R.id.tab_mind, R.id.tab_discovery, R.id.tab_mine};
        String[] names = {"home", "mind", "discovery", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The fragment switch runs only when the looper is idled, so shownPage would find the
            // old page without this.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = MainActivityTest.shownPage(activity);
            System.out.println("tab " + names[i] + ": " + page.getClass().getSimpleName()
                    + " titled " + MainActivityTest.title(page));
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the activity must already be set
            // up and laid out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist.
            try (OutputStream out = new FileOutputStream("target/screen-" + names[i] + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}

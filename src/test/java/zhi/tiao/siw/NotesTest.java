/*
 * Tests the 笔记 tab of MainActivity, whose notes are .jpg files in App.getNoteDir. note creates
 * such files with chosen modified times before start builds the activity, so the list reads them
 * when it loads. The new-note test follows the whole flow. It answers the storage request, enters
 * a title, picks a background, then builds DoodleActivity from the intent the tab started, draws a
 * stroke, saves, and checks both the image file and the reloaded list. The row menu's first item
 * previews a note and its second deletes it.
 */
package zhi.tiao.siw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hzw.doodle.DoodleParams;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import zhi.tiao.siw.activty.DoodleActivity;
import zhi.tiao.siw.activty.MainActivity;
import zhi.tiao.siw.activty.PictruePreviewActivity;

/** Doodle notes on the 笔记 tab: list, new note, preview, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesTest {

    /**
     * Set by start, which each test calls after putting its files in place.
     */
    private MainActivity activity;

    private View home() {
        // The notes page is looked up through the activity's fragment container, so only views of
        // the shown fragment are searched.
        return activity.findViewById(R.id.fragment_container);
    }

    private String count() {
        return ((TextView) home().findViewById(R.id.count)).getText().toString();
    }

    private RecyclerView list() {
        return home().findViewById(R.id.list);
    }

    private String row(int position) {
        // The row must already be bound, since findViewHolderForAdapterPosition gives null
        // otherwise.
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private File note(String title, long modified) throws Exception {
        // A row shows the file name without .jpg. createNewFile returns false when the file
        // already exists, so titles must be unique within a test.
        File file = new File(App.getNoteDir(), title + ".jpg");
        assertTrue(file.createNewFile());
        file.setLastModified(modified);
        return file;
    }

    private void start() {
        // The idle lets the list finish loading before counts and rows are read.
        activity = Robolectric.setupActivity(MainActivity.class);
        Ui.idle();
    }

    @Test
    public void listsNotesNewestFirstOrTheEmptyView() throws Exception {
        start();
        assertEquals("共0条笔记", count());
        assertNotNull(Ui.find(list(), TextView.class, "还没有笔记，点击下方按钮新建"));

        // Created out of order as 1, 3, 2 million ms, so the rows prove the list sorts newest
        // first by modified time.
        note("old", 1_000_000L);
        note("new", 3_000_000L);
        note("middle", 2_000_000L);
        start();
        assertEquals("共3条笔记", count());
        assertEquals("new", row(0));
        assertEquals("middle", row(1));
        assertEquals("old", row(2));
    }

    @Test
    public void newNoteGoesFromTitleAndBackgroundToTheSavedDrawing() throws Exception {
        start();
        home().findViewById(R.id.add).performClick();
        // Tapping add first asks for storage, and granting it opens the title dialog.
        Ui.answerPermissions(activity, true);

        Dialog titleDialog = Ui.dialog();
        // A title of only spaces is refused. A tip dialog appears and the title dialog stays open
        // for a new answer.
        Ui.answer(titleDialog, "  ", "确定");
        assertTrue(Ui.shows(Ui.dialog(), "标题不能为空哦！"));
        assertTrue(titleDialog.isShowing());
        Ui.answer(titleDialog, "晨记", "确定");
        assertFalse(titleDialog.isShowing());
        // The 牛皮纸 background becomes doodle_bg6 in the params below.
        Ui.tap(Ui.dialog(), "牛皮纸");

        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        DoodleParams params = (DoodleParams) intent.getSerializableExtra("key_doodle_params");
        assertEquals(R.mipmap.doodle_bg6, params.mBgRes);
        File saved = new File(App.getNoteDir(), "晨记.jpg");
        // The drawing is saved as the title plus .jpg in the note folder.
        assertEquals(saved.getPath(), params.mSavePath);

        // visible() lays the activity out, so the canvas has a size and takes touches.
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, intent).setup().visible().get();
        View canvas = ((android.view.ViewGroup) doodle.findViewById(R.id.doodle_container)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        for (int[] point : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            // obtain takes x then y. This draws one stroke along y = 100 from x = 20 to x = 200.
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, point[0], point[1], 100, 0));
        }
        doodle.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(doodle.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());

        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The pixel at (100, 100) lies on the stroke and has little red, while (100, 160) is
        // background and has much more.
        assertTrue(Color.red(image.getPixel(100, 100)) < 60);
        assertTrue(Color.red(image.getPixel(100, 160)) > 150);

        // Feeding RESULT_OK back makes the tab reload, and the new file is counted.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        Ui.idle();
        assertEquals("共1条笔记", count());
        assertEquals("晨记", row(0));
    }

    @Test
    public void previewShowsTheNoteAndDeleteRemovesIt() throws Exception {
        File file = note("日记", 1_000_000L);
        note("周记", 2_000_000L);
        start();

        // 日记 is older, so it is row 1. Menu item 0 previews the file, whose path is passed in the
        // "path" extra.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(file.getPath(), preview.getStringExtra("path"));
        PictruePreviewActivity shown = Robolectric.buildActivity(PictruePreviewActivity.class, preview).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.image)).getDrawable());

        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Menu item 1 deletes the file and refreshes both the count and the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.idle();
        assertFalse(file.exists());
        assertEquals("共1条笔记", count());
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("周记", row(0));
    }

    @Test
    public void refusedStorageShowsATip() {
        start();
        home().findViewById(R.id.add).performClick();
        Ui.answerPermissions(activity, false);
        // A refused storage request shows a tip dialog instead of the title dialog.
        assertTrue(Ui.shows(Ui.dialog(), "无法访问本地存储"));
    }
}

/*
 * Sets up the app process: keeps itself in a static field so static helpers can reach a Context,
 * starts LitePal before any entity is read or saved, and on the very first launch stores an
 * example mind map. getNoteDir reads that field, so it works only after onCreate has run.
 */
package zhi.tiao.siw;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.LitePal;

import zhi.tiao.siw.entity.Document;
import zhi.tiao.siw.entity.DocumentItem;

public class App extends Application {

    /**
     * Set in onCreate and read by getNoteDir; null until the Application is created.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before storeExample, which saves LitePal entities.
        LitePal.initialize(this);

        // The example is stored on the first start only, so a deleted example stays deleted.
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        if (preferences.getBoolean("first_start", true)) {
            storeExample();
            preferences.edit().putBoolean("first_start", false).apply();
        }
    }

    /**
     * The folder of the doodle notes, created when missing.
     */
    public static String getNoteDir() {
        File dir = new File(instance.getExternalFilesDir(null), "notes");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Stores the read-only example mind map (flag 0): a main theme, its items and their children.
     */
    private void storeExample() {
        Document document = new Document();
        document.setTitle("示例文档");
        document.setTime(new SimpleDateFormat("M月dd日 HH:mm", Locale.CHINA).format(new Date()));
        document.setMainTheme("学习计划");
        document.setFlag(0);
        // Each row is one branch: element 0 is an item right under the main theme and the rest are
        // its children, so the first row gives one item with two children.
        String[][] branches = {{"语文", "背诵古诗", "阅读名著"}, {"数学", "练习习题"}, {"英语", "记单词"}};
        for (String[] branch : branches) {
            DocumentItem item = new DocumentItem();
            item.setSecondaryTheme(branch[0]);
            // Saved before its children, because item.getId() holds the stored id only after this
            // save.
            item.save();
            for (int i = 1; i < branch.length; i++) {
                DocumentItem child = new DocumentItem();
                child.setSecondaryTheme(branch[i]);
                child.setDocumentItemId(item.getId());
                child.save();
            }
            // Only first-level items go in the document's list; their children are reached through
            // documentItemId.
            document.getDocumentItems().add(item);
        }
        document.save();
    }
}

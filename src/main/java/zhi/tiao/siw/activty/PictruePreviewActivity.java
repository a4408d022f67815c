/*
 * Shows a single doodle note: start() passes the image file path, which gives the top bar its file
 * name and is decoded into the ImageView.
 */
package zhi.tiao.siw.activty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;

/**
 * Shows one doodle note's image file.
 */
public class PictruePreviewActivity extends BaseActivity {

    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, PictruePreviewActivity.class).putExtra("path", path));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initViews() {
        String path = getIntent().getStringExtra("path");
        // The title is the last path segment with its extension; for example, /x/notes/a.jpg gives
        // a.jpg.
        initTopBar(new File(path).getName());
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}

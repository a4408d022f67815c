/*
 * Lets the user draw a note with a finger and save it as an image. The caller passes DoodleParams
 * with the background, pen colour, pen size and save path; initViews builds a DoodleView from
 * them. save() renders that view into a bitmap, writes it as JPEG to the save path and returns
 * RESULT_OK. All strokes live in one Path inside the view.
 */
package zhi.tiao.siw.activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.hzw.doodle.DoodleParams;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import zhi.tiao.siw.R;
import zhi.tiao.siw.base.BaseActivity;

/**
 * Draws a doodle note by touch over the background of the DoodleParams in "key_doodle_params".
 * 保存 writes it as a JPEG to mSavePath and closes with RESULT_OK; back closes without saving.
 */
public class DoodleActivity extends BaseActivity {

    /**
     * Read once in initViews; save() needs its mSavePath.
     */
    private DoodleParams params;

    private DoodleView doodleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doodle;
    }

    @Override
    protected void initViews() {
        params = (DoodleParams) getIntent().getSerializableExtra("key_doodle_params");
        initTopBar("涂鸦").addRightTextButton("保存", R.id.topbar_right_btn)
                .setOnClickListener(v -> save());
        doodleView = new DoodleView(this, params);
        ((FrameLayout) findViewById(R.id.doodle_container)).addView(doodleView);
    }

    private void save() {
        // The sizes are kept at 1 or more, since createBitmap throws on a zero width or height,
        // which a view that is not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(doodleView.getWidth(), 1),
                Math.max(doodleView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw paints the background resource as well as the strokes, so the saved image includes
        // the paper.
        doodleView.draw(new Canvas(bitmap));
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (OutputStream out = new FileOutputStream(params.mSavePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            // On a failed write the screen stays open and no result is set.
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The background, and the finger strokes in the pen's colour and width.
     */
    static class DoodleView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * One Path holds every stroke; each ACTION_DOWN starts a new contour with moveTo, so
         * separate strokes are not joined.
         */
        private final Path strokes = new Path();

        DoodleView(Context context, DoodleParams params) {
            super(context);
            setBackgroundResource(params.mBgRes);
            paint.setColor(params.mPaintColor);
            // mPaintUnitSize is in dp; for example, 3 on a density-2 screen gives a 6 px line.
            paint.setStrokeWidth(params.mPaintUnitSize * getResources().getDisplayMetrics().density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                strokes.moveTo(event.getX(), event.getY());
            } else {
                // Every action other than DOWN, including MOVE and UP, extends the current stroke
                // to the touch point.
                strokes.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture so MOVE and UP events keep arriving.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(strokes, paint);
        }
    }
}

/*
 * Common base for the screens: onCreate sets the layout from getLayoutId() and then calls
 * initViews(), so subclasses can look up views there. The system back key and the top bar icon
 * from initTopBar both end in doOnBackPressed, so one override changes both. initContainer turns
 * drags into scrolling of a container's first child.
 */
package zhi.tiao.siw.base;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhi.tiao.siw.R;

/**
 * Shows getLayoutId(), then lets initViews() set it up. Back goes to doOnBackPressed().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView, so findViewById inside initViews finds the layout's views.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * What back does. By default the screen closes.
     */
    protected void doOnBackPressed() {
        finish();
    }

    /**
     * Titles the top bar and gives it a back icon that goes to doOnBackPressed().
     */
    protected QMUITopBarLayout initTopBar(String title) {
        // The layout must contain a view with the id topbar.
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn1)
                .setOnClickListener(v -> doOnBackPressed());
        return topBar;
    }

    /**
     * Lets a drag on the container scroll its content, which may be larger than the screen.
     */
    protected void initContainer(FrameLayout container) {
        // Holds the previous touch point between events.
        PointF last = new PointF();
        container.setOnTouchListener((v, event) -> {
            View content = container.getChildAt(0);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
                // Scrolls by the finger's movement reversed: a finger moving 10 px right gives
                // scrollBy(-10, 0), so the content follows the finger.
                content.scrollBy((int) (last.x - event.getX()), (int) (last.y - event.getY()));
            }
            // Updated on every event, DOWN included, so the first MOVE is measured from where the
            // finger went down.
            last.set(event.getX(), event.getY());
            // Consumes every touch so the move events keep coming.
            return true;
        });
    }
}

/*
 * Callback that TreeView calls with the NodeView that got a long press.
 */
package zhi.tiao.siw.view.document;

import android.view.View;

/**
 * Told which node view was long-pressed.
 */
public interface TreeItemLongClickListener {

    void onLongClick(View view);
}

/*
 * Adds a guarded hook and brief tip dialogs to the page base. A subclass puts its work in
 * onPendingAction and starts it through requestPendingAction, which skips it while the fragment is
 * not added. Tips close on their own after 1.5 seconds.
 */
package zhi.tiao.siw.common;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * A page whose clicks queue an action that onPendingAction() runs once requestPendingAction()
 * lets it, with short tips for the outcome.
 */
public abstract class BaseFragment extends zhi.tiao.siw.base.BaseFragment {

    /**
     * Runs the pending action while the page is attached to its activity.
     */
    protected void requestPendingAction() {
        if (isAdded()) {
            onPendingAction();
        }
    }

    protected abstract void onPendingAction();

    protected void showErrorTip(View view, String text) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    protected void showSuccessTip(View view, String text) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, text);
    }

    private void showTip(View view, int iconType, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(getActivity())
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        tip.show();
        // Dismissal is posted on the given view and runs 1500 ms after the tip shows.
        view.postDelayed(tip::dismiss, 1500);
    }
}

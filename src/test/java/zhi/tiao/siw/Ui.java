/*
 * Finds and drives views the way a user would: by class and visible text rather than by id,
 * through the dialogs Robolectric tracks, and by answering the last permission request. find is
 * the depth-first search that everything else builds on. tap, answer and answerPermissions each
 * idle the main looper afterwards, so whatever they post has already run when the caller checks
 * the result.
 */
package zhi.tiao.siw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Taps and looks as a user does. */
final class Ui {

    private Ui() {
    }

    /**
     * Runs everything queued on the main looper, such as posted fragment transactions and list
     * updates, before the caller checks the result.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that class, or showing that text, under root; null when none. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given, root is cast to TextView, so type must be TextView or a subclass.
        // The search is depth-first and returns the first view that matches.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog dialog() {
        // Gives the dialog shown last, which may be a tip that opened on top of the dialog a test
        // is answering.
        return ShadowDialog.getLatestDialog();
    }

    static boolean shows(Dialog dialog, String text) {
        // A dialog that is already dismissed counts as not showing that text.
        return dialog.isShowing() && find(dialog.getWindow().getDecorView(), TextView.class, text) != null;
    }

    static String input(Dialog dialog) {
        // Reads the first EditText in the dialog, so the dialog must contain one.
        return find(dialog.getWindow().getDecorView(), EditText.class, null).getText().toString();
    }

    /** Types into the dialog's field and taps its button. */
    static void answer(Dialog dialog, String input, String button) {
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(input);
        tap(dialog, button);
    }

    static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the clickable view that holds that text. */
    static void tap(View root, String text) {
        // Labels often sit inside a clickable row, so the walk goes up from the text to the first
        // clickable ancestor. The text must exist under root, and some ancestor of it must be
        // clickable.
        View view = find(root, TextView.class, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Answers the activity's last permission request. */
    static void answerPermissions(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same answer, and the results are handed to
        // onRequestPermissionsResult with the request's own code. A request must already have been
        // made.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }
}

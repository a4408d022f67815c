/*
 * Cancel action for the exit prompt about unsaved changes; it only dismisses the dialog, so the
 * activity stays open.
 */
package zhi.tiao.siw.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object CancelExit : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
    }
}

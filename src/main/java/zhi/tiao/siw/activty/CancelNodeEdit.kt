/*
 * Cancel action for the node edit dialog; it only dismisses the dialog, skipping a null one.
 */
package zhi.tiao.siw.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object CancelNodeEdit : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
    }

}

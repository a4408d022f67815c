/*
 * Cancel action for the save-title dialog; dismissing it leaves the document unsaved and the
 * activity open.
 */
package zhi.tiao.siw.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object CancelTitleInput : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
    }
}

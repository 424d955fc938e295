package lib.base.common.ui

import androidx.fragment.app.FragmentManager
import ua.renlalix.core.progress.ProgressDialogController

/** Shows and hides the app's progress dialog in a fragment manager. */
class ProgressDialogHelper(fragmentManager: FragmentManager) {
    private val controller = ProgressDialogController(fragmentManager)

    fun show(show: Boolean) {
        if (show) controller.showProgressDialog() else controller.hideProgressDialog()
    }

    fun hide() = controller.hideProgressDialog()
}

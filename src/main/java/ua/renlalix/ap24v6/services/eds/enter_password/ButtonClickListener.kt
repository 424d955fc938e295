/*
 * On a click, shows the progress dialog unless it exists and is already showing, then asks the
 * view model to approve the sign password.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import android.view.View

class ButtonClickListener(private val fragment: EdsEnterPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.progressDialogController != null && !fragment.progressDialogController!!.isShowing) {
            fragment.progressDialogController?.showProgressDialog(false)
        }

        fragment.viewModel.approveSignPassword()
    }
}

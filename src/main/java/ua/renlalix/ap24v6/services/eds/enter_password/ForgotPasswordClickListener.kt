/*
 * On a click, clears the fragment's progressEnabled flag first and then notifies the view model.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import android.view.View

class ForgotPasswordClickListener(private val fragment: EdsEnterPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.progressEnabled = false
        fragment.viewModel.onForgotPasswordClicked()
    }
}

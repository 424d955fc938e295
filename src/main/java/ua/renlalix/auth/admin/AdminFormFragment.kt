/*
 * Shows the admin form. When input is cleared it reads the LDAP, password and OTP fields and
 * submits them through AdminFormViewModel.onSubmitButtonClick. Field errors appear as a snackbar
 * whose text starts with "Error: ".
 */
package ua.renlalix.auth.admin

import ua.renlalix.ap24.R
import ua.renlalix.auth.base.AuthBaseView
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.widgets.TextInputEditTextMeizuFix

class AdminFormFragment : AuthBaseView<AdminFormViewModel, BaseInputModel>() {
    override val resId: Int = R.layout.admin_form_fragment

    override fun onInputCleared() {
        with(viewModel) {
            // With no view, each value becomes the text "null" rather than an empty string, so the
            // view model's empty check does not catch it.
            onSubmitButtonClick(
                    view?.findViewById<TextInputEditTextMeizuFix>(R.id.etLdap)?.text.toString(),
                    view?.findViewById<TextInputEditTextMeizuFix>(R.id.etPasswordEca)?.text.toString(),
                    view?.findViewById<TextInputEditTextMeizuFix>(R.id.etOtpEca)?.text.toString()
            )
        }
    }

    override fun showFieldError(errorField: ErrorFieldInfo) {
        // If the view is already gone, the error is dropped silently.
        view?.let {
            snackbar(it, SnackbarMessage("Error: ${errorField.getMessageString(it.context)}"))
        }
    }
}

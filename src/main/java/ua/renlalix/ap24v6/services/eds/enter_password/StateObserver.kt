/*
 * Turns each view model event into screen work: enabling the next button, showing or hiding the
 * progress dialog, showing errors, starting a sign or stamp confirmation, or leaving the flow. The
 * error and password-entered branches call viewModel.resetData after they deal with the dialog.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.eds.EdsWrongInnArg
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.network.errors.Message

class StateObserver(private val fragment: EdsEnterPasswordFragment) : Observer<EnterPasswordEvent> {
    override fun onChanged(event: EnterPasswordEvent) {
        // Example for Data: a password that is null, "" or "  " disables b_2, the next button, and
        // "1234" enables it.
        when (event) {
            is Data -> {
                (fragment.fragmentView.b_2 as ButtonComponentViewImpl).setDisabled(event.password.isNullOrBlank())
            }

            is PasswordCancelledEvent -> {
                // Shows the dialog only if it exists and is not already showing, the same check
                // ButtonClickListener makes.
                if (fragment.progressDialogController != null && !fragment.progressDialogController!!.isShowing) {
                    fragment.progressDialogController?.showProgressDialog(false)
                }
            }

            is ApproveError -> {
                fragment.progressDialogController?.hideProgressDialog()
                // paramName "acskInn" leaves this screen for eds_wrong_inn, tagged "kep_tag", with
                // the action and message; other errors show the message only when it is non-null.
                if (event.paramName == "acskInn") {
                    fragment.progressEnabled = false
                    Navigation.navigate(
                        X3.b(fragment),
                        EdsNav.eds_wrong_inn,
                        EdsWrongInnArg(
                            event.action,
                            event.errorMessage
                        ),
                        null,
                        Config(tag = "kep_tag")
                    )
                } else if (event.errorMessage != null) {
                    fragment.onError(Message.Plain(event.errorMessage))
                }
                // Runs after both ApproveError branches, the navigation included.
                fragment.viewModel.resetData()
            }

            is ConfirmError -> {
                fragment.progressDialogController?.hideProgressDialog()
                // A null message is passed on as empty text.
                fragment.onError(Message.Plain(event.errorMessage.orEmpty()))
                fragment.viewModel.resetData()
            }

            is PasswordEnteredEvent -> {
                fragment.progressDialogController?.hideProgressDialog()
                fragment.viewModel.resetData()
            }

            is SignConfirm -> {
                // Both confirm events go through startConfirmation, whose outcome comes back to
                // the view model through activityResultHolder.
                fragment.startConfirmation(event.ref, EdsEnterPasswordFragment.ConfirmOperationType.SIGN)
            }

            is StampConfirm -> {
                fragment.startConfirmation(event.ref, EdsEnterPasswordFragment.ConfirmOperationType.STAMP)
            }

            is Finish -> {
                if (!event.callback.isNullOrEmpty()) {
                    // The callback is opened as an ACTION_VIEW URI; if starting it fails, the
                    // failure is only logged, so the success message still shows.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.callback))
                    try {
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                        LoggerFactory.getInstance().e(e)
                    }
                }
                // Action "auth" picks the auth success text, and any other action picks the sign
                // text.
                val successText = if (event.action == "auth") {
                    fragment.getString(R.string.eds_auth_success)
                } else {
                    fragment.getString(R.string.eds_sign_success)
                }

                // The dismiss handler is set before showSuccess, so closing the success message
                // calls exitFlow(false, true), which finishes with "kep_success".
                fragment.progressDialogController?.setOnDismiss { fragment.exitFlow(false, true) }

                fragment.progressDialogController?.showSuccess(successText, 3L)
            }

            is ReturnToHome -> {
                // Finishes with whatever result the event carries and bypasses exitFlow.
                fragment.finishWithResult(event.result)
            }
        }
    }
}

/*
 * Routes one Function1 class through several roles for ChangePasswordFragment, with the role
 * chosen by selectNumber. Selector 0 renders a ChangePasswordViewModel.State. Selectors 1 and 2
 * re-check the password fields and the submit button. Selector 3 shows or hides the progress
 * dialog. Selector 4 and every other value register a new instance with selector 1 or 2 as the
 * after-callback of a TextWatcherDsl. The type of value depends on the selector: State for 0,
 * Boolean for 3, TextWatcherDsl for 4 and above or for negatives, and it is ignored for 1 and 2.
 */
package ua.renlalix.ap24v6.services.change_password

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.change_password.ChangePasswordViewModel.State
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.getErrorViewDataFromThrowable
import ua.renlalix.core.utils.TextWatcherDsl
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.createErrorViewState

class ChangePasswordCallbacks(
    val fragment: ChangePasswordFragment,
    val selectNumber: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (selectNumber) {
            0 -> {
                // The unchecked cast throws ClassCastException if selector 0 is given anything
                // other than a State.
                when (val state = value as State) {
                    is State.Normal -> {
                        fragment.binding?.errorView?.gone()
                        fragment.binding?.rootContainer?.show()
                    }
                    is State.Error -> {
                        fragment.binding?.rootContainer?.gone()
                        fragment.binding?.errorView?.show()
                        val viewData = getErrorViewDataFromThrowable(
                            fragment.requireContext(),
                            state.throwable
                        )
                        // The retry handling of the error view comes from
                        // ChangePasswordClickListener with selector 0.
                        fragment.binding?.errorView?.setState(createErrorViewState(
                            viewData,
                            ChangePasswordClickListener(fragment,
                                0
                            )
                        ))
                    }
                }
            }
            1 -> {
                // Each edit re-evaluates the password error as if the field had focus, then
                // refreshes the button from the same form check.
                fragment.binding?.passwordInputLayout?.error =
                    fragment.getPasswordError(true)
                fragment.updateSubmitButton(fragment.isFormValid())
            }

            2 -> {
                val inputOk = fragment.isFormValid()
                fragment.updateSubmitButton(inputOk)
                // The mismatch error is shown only when the form is invalid and reliabilityView
                // accepts the new password. If the binding or view is null, orFalse makes this
                // false, so the error is cleared.
                fragment.binding?.repeatPasswordInputLayout?.error =
                    if (!inputOk && fragment.binding?.reliabilityView?.isAcceptable(
                            fragment.binding?.newPasswordInput?.getString().orEmpty()
                        ).orFalse()
                    ) fragment.getString(R.string.fields_not_the_same) else null
            }

            // Value must be a Boolean here. True shows the dialog with the progress message, and
            // false hides it.
            3 -> if (value as Boolean) fragment.showProgressDialogWithMessage(
                fragment.getString(
                    R.string.progress_message
                )
            ) else fragment.hideProgressDialog()
            // Wiring step: text watchers given to selector 4 run the selector-1 check after each
            // change, and all other selectors run the selector-2 check.
            4 -> (value as TextWatcherDsl).after(
                ChangePasswordCallbacks(
                    fragment,
                    1))
            else -> (value as TextWatcherDsl).after(
                ChangePasswordCallbacks(
                    fragment,
                    2))
        }
    }
}

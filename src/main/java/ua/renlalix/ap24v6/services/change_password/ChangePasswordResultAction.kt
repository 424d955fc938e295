/*
 * Runs one of three callbacks for the result fragment, chosen by the action code set at
 * construction. Code 0 forwards to the view model's switch handler. Code 1 opens the biometric
 * encryption dialog for the holder's password, with a cancel label. Any other code shows or hides
 * the biometric checker.
 */
package ua.renlalix.ap24v6.services.change_password

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.screens.BiometricSuggestionViewModel
import ua.renlalix.core.utils.show

class ChangePasswordResultAction(
    private val fragment: ChangePasswordResultFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                fragment.viewModel.onSwitchTurnedOn()
            }
            1 -> {
                val holder = value as BiometricSuggestionViewModel.FingerprintDialogDataHolder
                holder.biometricApi.showEncryptionDialog(
                    fragment.requireActivity(),
                    fragment,
                    BiometricApi.EncryptionArguments(
                        holder.password,
                        fragment,
                        DialogParams(null, null, fragment.getString(R.string.cancel)),
                        fragment
                    )
                )
            }
            else -> {
                // A null or non-Boolean value fails this cast.
                val visible = value as Boolean
                fragment.binding?.biometricChecker?.show(visible)
            }
        }
    }
}

/*
 * Routes a callback from GooglePayConfirmActivity by the mode fixed at construction. Mode 0 shows
 * a failure snackbar, 1 refreshes the card state, 2 reacts to an AuthLevel value, and any other
 * mode cancels and finishes the activity.
 */
package ua.renlalix.ap24v6.gpay

import android.app.Activity
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.ap24.R

class GooglePayConfirmActionHandler(
    private val activity: GooglePayConfirmActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                SnackbarHelper(
                    activity.binding.root,
                    activity.getString(R.string.operation_failed_try_again)
                ).show()
            }

            1 -> activity.refreshCardState()

            // The value is read only in mode 2. NO_AUTH starts auth and EXPIRED restores the
            // session, both after showing the error state; null or any other level does nothing.
            2 -> when (value as AuthLevel?) {
                AuthLevel.NO_AUTH -> {
                    activity.showErrorState()
                    (activity.viewModel as GooglePayConfirmViewModel).startAuth()
                }

                AuthLevel.EXPIRED -> {
                    activity.showErrorState()
                    (activity.viewModel as GooglePayConfirmViewModel).restoreSession()
                }

                AuthLevel.FULL -> activity.refreshCardState()

                else -> {}
            }

            else -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}

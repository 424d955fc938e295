/*
 * Reacts to the pay-commission switch. It reports analytics only for presses and tells the view
 * model who pays. When a message is given, it keeps the next button disabled behind a snackbar
 * until that snackbar's OK action.
 */
package ua.renlalix.ap24v6.services.transfer

import android.widget.CompoundButton
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pDetailFragmentBinding
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.snackbar.SnackbarMessage

class P2pDetailCheckedListener(
    private val binding: P2pDetailFragmentBinding,
    private val fragment: P2pDetailFragment,
    private val message: String?
): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(binding) {
            with(fragment) {
                // Checking isPressed keeps state changes made from code out of analytics.
                if (switchPayComistion.isPressed) AnalyticsProvider.check(
                    "pC",
                    isChecked
                )
                viewModel.payForReceiver(isChecked)
                message?.let {
                    // The button first follows isChecked; when checked it stays disabled until the
                    // snackbar action, and unchecking dismisses any stored snackbar.
                    bNext.setDisabled(isChecked)
                    if (isChecked) {
                        bNext.setDisabled(true)
                        snackbarHelper = snackbar(
                            root,
                            SnackbarMessage(text = message),
                            actionText = R.string.ok,
                            action = {
                                bNext.setDisabled(false)
                            }
                        )
                    } else snackbarHelper?.dismiss()
                }
            }
        }
    }

}

/*
 * Click handler for the payments settings screen, with its behavior fixed by the integer code
 * given at construction. Code 0 drives the face-pay switch by hand: users with the special role
 * get a snackbar and the switch is forced off. For everyone else the switch is flipped, and the
 * new value is stored in the fragment's facePaySetting and passed to the view model. Any other
 * code opens a card-adding screen.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.wallet_add_card.internetcard.AddCardsNav
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarHelper

class FacePayClickListener(
    private val fragment: PaymentsSettingsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (SessionData.hasSpecialUserRole()) {
                    fragment.snackbar(
                        SnackbarHelper(
                            fragment.requireView(),
                            stringRes = R.string.privat_clients_only,
                            duration = 2500
                        )
                    )
                    // Forced off, because a tap on the row never turns face pay on for role
                    // holders.
                    fragment.binding.scvEnableFacepay.setChecked(false)
                } else {
                    // SettingsUiCallback code 3 makes the inner switcher ignore taps, so this row
                    // click is the only toggle; the stored field and the view model read isChecked
                    // back after the flip.
                    fragment.binding.scvEnableFacepay.setChecked(!fragment.binding.scvEnableFacepay.isChecked)
                    fragment.facePaySetting = fragment.binding.scvEnableFacepay.isChecked
                    fragment.viewModel.onFacePay24Toggle(fragment.binding.scvEnableFacepay.isChecked)
                }
            }
            else -> {
                // The same role check picks the card screen: role holders go to the digital card,
                // others to the virtual card with a UAH currency and product type parameter.
                if (SessionData.hasSpecialUserRole()) {
                    X3.b(fragment).go(AddCardsNav.digital_card)
                } else X3.b(fragment).navigateDefaults(
                    AddCardsNav.virtual_card, params = V.a(
                        mapOf(
                            "currency" to "UAH",
                            "productType" to "KUN|KDV"
                        )
                    )
                )
            }

        }
    }
}

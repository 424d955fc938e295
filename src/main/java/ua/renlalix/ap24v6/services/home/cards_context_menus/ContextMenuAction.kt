/*
 * Turns a tap on a menu row into an action of the cards context menu dialog. Each instance holds
 * the dialog and one action code. invoke logs a click event for every code except the envelope
 * one, then navigates or posts a fragment result, and closes the dialog with hideAnimation.
 */
package ua.renlalix.ap24v6.services.home.cards_context_menus

import androidx.core.os.bundleOf

import com.google.android.gms.internal.mlkit_vision_common.X3

import ua.renlalix.ap24v6.services.flutter_navigation.Envelope
import ua.renlalix.ap24v6.services.wallet_add_card.internetcard.AddCardsNav
import ua.renlalix.ap24v6.utils.TrackEventType
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.core.navigation.AnalyticsProvider

/**
 * These codes go to the constructor; any value outside 0 to 2 takes the foreign-card branch.
 */
internal const val ACTION_SORT_CARD = 0
internal const val ACTION_ADD_CARD = 1
internal const val ACTION_CREATE_ENVELOPE = 2
internal const val ACTION_ADD_FOREIGN = 3

/**
 * Implements a function type so it can be passed to onClickSingle.
 */
class ContextMenuAction(val dialog: CardsContextMenuDialog, val actionType: Int) :
    () -> Unit {
    override fun invoke() {
        // Used as the first argument of every analytics event sent here.
        val additionalInfo = "ctmall"
        when (actionType) {
            ACTION_SORT_CARD -> {
                AnalyticsProvider.screenEvent(
                    additionalInfo, "home", "sort", TrackEventType.Click.value
                )
                // Posts to the activity's fragment manager under request_key with bundle_key
                // SORT_MODE_ON, the value that CardsRefreshHandler checks.
                dialog.requireActivity().supportFragmentManager.setFragmentResult(
                    "request_key",
                    bundleOf("bundle_key" to "SORT_MODE_ON")
                )
                dialog.hideAnimation()
            }
            ACTION_ADD_CARD -> {
                AnalyticsProvider.screenEvent(
                    additionalInfo, "home", "addcrd", TrackEventType.Click.value
                )
                X3.a(dialog).go(Wallet.add_card)
                dialog.hideAnimation()
            }
            // This branch sends no analytics event.
            ACTION_CREATE_ENVELOPE -> {
                X3.a(dialog).go(Envelope.open_envelope)
                dialog.hideAnimation()
            }
            else -> {
                AnalyticsProvider.screenEvent(
                    additionalInfo, "home", "addan", TrackEventType.Click.value
                )
                X3.a(dialog).go(AddCardsNav.foreign_card)
                dialog.hideAnimation()
            }
        }
    }
}

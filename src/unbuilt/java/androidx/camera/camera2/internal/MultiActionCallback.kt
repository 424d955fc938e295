/*
 * Acts as a future resolver for two control operations and as the toolbar menu listener of the
 * wallet screen, with the mode choosing the resolver branch. attachCompleter builds a task around
 * the target and the completer, submits it on the target's executor, and returns a label for the
 * future. isJunior13 does double duty: it is the flag passed into that task and, on the menu path,
 * an argument for the cards context menu.
 */
package androidx.camera.camera2.internal

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as m1
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.ap24v6.services.home.cards_context_menus.CardsContextMenuDialog
import ua.renlalix.ap24v6.utils.TrackEventType
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.core.navigation.AnalyticsProvider

class MultiActionCallback(
    @JvmField val mode: Int,
    @JvmField val target: Any,
    @JvmField val isJunior13: Boolean,
) : CallbackToFutureAdapter.Resolver<Void?>, m1 {
    /**
     * The returned string only labels the future for debugging, and completion depends on the
     * submitted task using the completer. Mode 0 and every other mode differ in target type,
     * executor field and the order of the C0 arguments.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any? {
        when (this.mode) {
            0 -> {
                val flashControl = this.target as H0
                val controlTask = C0(flashControl, this.isJunior13, completer)
                flashControl.b_2.execute(controlTask)
                return "enableExternalFlashAeMode"
            }
            else -> {
                val torchControl = this.target as W0
                val enabled = this.isJunior13
                val controlTask = C0(torchControl, completer, enabled)
                torchControl.d.execute(controlTask)
                // The label includes the flag, e.g. "enableTorch: true".
                return "enableTorch: " + enabled
            }
        }
    }

    /**
     * Always returns true, marking the click as handled, even for an item that is neither sort nor
     * add_card and so does nothing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        val walletFragment = this.target as WalletFragment
        if (itemId != R.id.sort) {
            if (itemId == R.id.add_card) {
                AnalyticsProvider.screenEvent("wallet", "home", "addcrd1", TrackEventType.Click.value)
                X3.b(walletFragment).h(Wallet.add_card)
            }
        } else {
            AnalyticsProvider.screenEvent("wallet", "home", "ctmall", TrackEventType.Click.value)
            // The bundle_key_sort flag carries whether the view model reports more than one card.
            // The card and account keys fix the dialog to the cards-accounts mode.
            val moreThanOneCard: Boolean = walletFragment.viewModel.isMoreThanOneCard()
            val dialog = CardsContextMenuDialog()
            val bundle = Bundle()
            bundle.putBoolean("bundle_key_card", true)
            bundle.putSerializable("bundle_key_account", HomeContentMode.CARDS_ACCOUNTS)
            bundle.putBoolean("bundle_key_sort", moreThanOneCard)
            bundle.putBoolean("bundle_key_junior_13", isJunior13)
            dialog.arguments = bundle
            dialog.show(walletFragment.parentFragmentManager, "home_cards_context_menu_dialog")
        }
        return true
    }
}

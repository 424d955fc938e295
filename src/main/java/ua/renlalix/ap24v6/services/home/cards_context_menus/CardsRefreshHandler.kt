/*
 * Handles pull-to-refresh and fragment results for the wallet screen. onRefresh takes one of three
 * paths by session state: restore an expired session, restore or hand off an unauthenticated one,
 * or refresh the cards. A fragment result carrying SORT_MODE_ON, as posted by ContextMenuAction,
 * turns on sort mode.
 */
package ua.renlalix.ap24v6.services.home.cards_context_menus

import android.os.Bundle

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.internal.mlkit_vision_text_common.s0

import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.ap24v6.wallet.WalletFragmentSupplier
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.repositories.CardsSyncBase
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.utils.isSessionExpired
import ua.renlalix.p24core.utils.isSessionNoAuth

internal class CardsRefreshHandler(val walletScreen: WalletFragment) : SwipeRefreshLayout.OnRefreshListener,
    androidx.fragment.app.FragmentResultListener {
    override fun onRefresh() {

        // The expired check comes first and returns, so that pull never refreshes cards.
        if (walletScreen.viewModel.isSessionExpired()) {
            walletScreen.viewModel.restoreSession()
            return
        }

        if (walletScreen.viewModel.isSessionNoAuth()) {
            val cardsSyncBase: CardsSyncBase = CardsSyncBaseHolder.getCardsSyncBase()
            val authLauncher: AuthViewModelLauncher =
                walletScreen.viewModel.restoreSessionAuthLauncherHolder
            // Whether the shared CardsSyncBase can restore decides between restoring with the view
            // model's launcher and the other branch.
            if (cardsSyncBase.canRestoreSession) {
                cardsSyncBase.restoreSession(authLauncher)
            } else {
                s0.a(CardsServiceHolder.getCardsService())
            }
            return
        }

        // Reached only when the session is neither expired nor unauthenticated.
        CardsServiceHolder.getCardsService().refreshCards { WalletFragmentSupplier(walletScreen, 0).invoke() }

    }

    /**
     * The request key is ignored; every delivered result goes to the same handler.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) = handleFragmentResult(result)

    fun handleFragmentResult(bundle: Bundle) {
        // A missing key or any value other than SORT_MODE_ON does nothing.
        bundle.getString("bundle_key")?.let { action ->
            when (action) {
                "SORT_MODE_ON" -> {
                    walletScreen.setSortModeEnabled(true)
                }
            }
        }
    }
}

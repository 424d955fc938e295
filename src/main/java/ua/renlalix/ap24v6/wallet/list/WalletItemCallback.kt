/*
 * A single invokable type that serves both as a card callback and as an animation listener. With
 * kind 1 it chains a new instance of kind 2, so the end of an animation reports onSelect(false) to
 * the adapter.
 */
package ua.renlalix.ap24v6.wallet.list

import android.animation.Animator
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.p24core.cards.ui.CardGroupItem

// kind 0: card callback, 1: animation listener setup, otherwise: animation end
class WalletItemCallback(
    val walletAdapter: WalletCardAdapter,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> walletAdapter.remoteIdentification?.invoke(p1 as CardGroupItem)
            1 -> (p1 as AnimListenerHelper).onAnimationEnd(WalletItemCallback(walletAdapter, 2))
            else -> {
                // The cast only checks the argument's type; the animator itself is not used.
                p1 as Animator
                walletAdapter.onSelect?.invoke(false)
            }
        }
    }
}

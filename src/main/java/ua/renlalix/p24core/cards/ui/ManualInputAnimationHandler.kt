/*
 * Hooks the FIO field's visibility into an animation's listeners. Kind 0 hides the field at start
 * and again at end, then calls onComplete; any kind other than 0 or 1 shows the field at start.
 */
package ua.renlalix.p24core.cards.ui

import android.animation.Animator

import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.gone
import ua.renlalix.p24core.cards.CardsViewCallback
import ua.renlalix.ap24v6.wallet.list.WalletListCallback

class ManualInputAnimationHandler(
    val view: ManualInputCardItemView,
    val onComplete: CardsViewCallback,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        view.run {

            when (kind) {
                0 -> {
                    value as AnimListenerHelper
                    // The start listener is a TilFioVisibilityHandler of kind 1, which hides the
                    // field. The end listener re-enters this class as kind 1.
                    value.onAnimationStart(TilFioVisibilityHandler(view, 1))
                    value.onAnimationEnd(ManualInputAnimationHandler(view, onComplete, 1))
                }
                1 -> {
                    value as Animator

                    // The field is hidden before onComplete runs, so the callback sees the final
                    // state.
                    binding.tilFio.gone()
                    onComplete()
                }
                else -> {
                    value as AnimListenerHelper
                    // The end step is handed to WalletListCallback together with onComplete.
                    value.onAnimationStart(TilFioVisibilityHandler(view, 0))
                    value.onAnimationEnd(WalletListCallback(onComplete, 23))
                }
            }

        }

    }

}

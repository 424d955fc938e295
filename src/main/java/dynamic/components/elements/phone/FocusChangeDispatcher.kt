/*
 * Stores the latest focus state of a money input view in a fragment's keyboard helper. Whatever
 * the kind, the listener casts target to the screen binding and extra to the fragment that owns
 * that helper.
 */
package dynamic.components.elements.phone

import android.view.View
import android.view.View.OnFocusChangeListener
import dynamic.components.elements.money.MoneyComponentViewImpl
import ua.renlalix.ap24v6.databinding.MobiPayFragmentBinding
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.p24core.utils.ViewFocusTracker

/** Focus listener shared by several screens; [kind] selects which one it serves. */
class FocusChangeDispatcher(
    val kind: Int,
    val target: Any,
    val extra: Any?
) : OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The when has only an else branch, so every kind value takes the same path.
        when (kind) {
            else -> {
                val moneyView: MoneyComponentViewImpl = (target as MobiPayFragmentBinding).moneyView
                val keyboardHelper = (extra as MobiPayFragment).keyboardHelper
                // The entry is keyed by moneyView, and a new tracker carrying the current hasFocus
                // is built on every focus event.
                keyboardHelper.focusHolders[moneyView] = ViewFocusTracker(keyboardHelper, moneyView, hasFocus)
            }
        }
    }
}

/*
 * Sets the FIO input's visibility from an animator callback. Kind 0 shows it and any other kind
 * hides it.
 */
package ua.renlalix.p24core.cards.ui

import android.animation.Animator

import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

class TilFioVisibilityHandler(val view: ManualInputCardItemView, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.run {
            when (kind) {
                0 -> {
                    // The value is unused, but it must be an Animator; anything else throws
                    // ClassCastException.
                    value as Animator

                    binding.tilFio.show()
                }
                else -> {
                    value as Animator
                    binding.tilFio.gone()
                }
            }

        }

    }
}

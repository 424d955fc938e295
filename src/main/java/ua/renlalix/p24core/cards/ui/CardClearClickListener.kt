/*
 * Toggles the fio field of a SimpleInputCardView on each click, clearing its text, error and
 * validity when it was shown, then runs the optional callback.
 */
package ua.renlalix.p24core.cards.ui

import android.view.View
import ua.renlalix.core.utils.hideError

class CardClearClickListener(private val view: SimpleInputCardView, private val onClearCallback: (() -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View) {
        if (view.fioExpanded && view.expandedFlag) return
        if (view.fioShowed) {
            with(view) {
                binding.fioInput.setText("")
                binding.fioLayout.hideError()
                fioValidator.isValid = false
            }
        }
        view.fioShowed = !view.fioShowed
        onClearCallback?.invoke()
    }
}

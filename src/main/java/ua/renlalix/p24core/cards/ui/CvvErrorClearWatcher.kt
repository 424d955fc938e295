/*
 * Removes the CVV field's error on any text change, so a stale error vanishes once the user edits.
 */
package ua.renlalix.p24core.cards.ui

import dynamic.components.utils.TextWatcherAdapter

import ua.renlalix.core.utils.hideError

class CvvErrorClearWatcher(val view:CardItemView): TextWatcherAdapter(){
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        view.binding.tilCvv.hideError()
    }
}

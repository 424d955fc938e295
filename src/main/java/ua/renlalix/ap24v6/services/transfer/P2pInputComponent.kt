/*
 * Checks the foreign-card receiver name on P2pFragment through a CardInputController. Its data is
 * that field's text, or an empty string.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.utils.hideError
import dynamic.components.ValidatableComponent
import ua.renlalix.p24core.cards.utils.CardInputController
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.isVisible

class P2pInputComponent(private val p2pFragment: P2pFragment, private val validationController: CardInputController) : ValidatableComponent<Any?> {

    override fun getData(): Any? {
        val editText = p2pFragment.binding?.edtFioForeignCard ?: return ""
        return editText.getString() ?: ""
    }

    /**
     * A hidden or absent field passes. Each call saves the amount (0.0 if none) to lastAmount, so
     * the skip below fires only on the first call after a change: going from 100.0 to 150.0 with
     * an empty name hides the error and passes. A null lastAmount never skips.
     */
    override fun validate(): Boolean {
        val layout = p2pFragment.binding?.tilFioForeignCard ?: return true
        if (layout.isVisible.not()) return true
        val new = p2pFragment.moneyView.getData()?.amount ?: 0.0
        val old = p2pFragment.lastAmount
        val differentAmount = old != null && old != new
        p2pFragment.lastAmount = new
        val editText = p2pFragment.binding?.edtFioForeignCard
        // Amount changed while the name is still empty: drop the old error instead of validating
        if (differentAmount && editText?.text?.length ?: 0 <= 0) {
            validationController.layout.hideError()
            return true
        }
        val isRequired = p2pFragment.viewModel.nameBUARequiredLiveData.value == true
        // Only a required or non-empty name is checked; an empty optional name passes.
        return if (isRequired || editText?.text?.length ?: 0 > 0) {
            validationController.validate()
            validationController.isValidAndFilled
        } else true
    }

}

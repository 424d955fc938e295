/*
 * Runs checks and data reads for a SimpleInputCardView, with kind choosing which one. Kind 0 reads
 * the current validator state without revalidating. Kind 2 revalidates and moves focus to the
 * first bad field. Kind 1 builds CardData from the inputs, kind 3 tests for a collapsed, empty fio
 * field, and any other kind focuses the fio layout.
 */
package ua.renlalix.p24core.cards.ui

import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.isVisible

class ValidationCheck(private val view: SimpleInputCardView, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        var result = false
        when (kind) {
            0 -> {
                if (view.getNumberValidator().isCorrect()) {
                    val layout = view.binding.fioLayout
                    // A hidden fio layout counts as valid.
                    if (if (layout.isVisible()) view.fioValidator.isCorrect() else true) {
                        result = true
                    }
                }
                return result
            }
            1 -> {
                val number = view.binding.cardNumberInput.getString().replace(" ", "")
                val binding = view.binding
                val fioText = binding.fioInput.text
                return CardData(
                    number = number,
                    fio = if (!fioText.isNullOrEmpty()) binding.fioInput.getString() else null
                )
            }
            2 -> {
                view.getNumberValidator().validate()
                val numberValid = view.getNumberValidator().isCorrect()
                val binding = view.binding
                val visible = binding.fioLayout.isVisible()
                val layout = binding.fioLayout
                val fioValidator = view.fioValidator
                var fioValid: Boolean
                if (visible && !layout.editText?.text.isNullOrEmpty()) {
                    fioValidator.validate()
                    fioValid = fioValidator.isCorrect()
                } else {
                    fioValid = true
                }
                // This check can override the first one: a visible expanded field, or a visible
                // collapsed field that is not optional, is validated even when empty. Only a
                // visible, collapsed, optional and empty field skips validation and counts as
                // valid.
                if (layout.isVisible() && view.fioExpanded) {
                    fioValidator.validate()
                    fioValid = fioValidator.isCorrect()
                } else if (layout.isVisible() && !view.fioExpanded && !fioValidator.isOptional) {
                    fioValidator.validate()
                    fioValid = fioValidator.isCorrect()
                }
                // Focus goes to the number field first; the fio field gets it only when the number
                // is valid.
                if (view.canShowErrors.invoke()) {
                    if (!numberValid) {
                        BaseManualInputItemView.focusOn(binding.cardNumberLayout)
                    } else if (!fioValid) {
                        BaseManualInputItemView.focusOn(layout)
                    }
                }
                // result is still false here, so this returns true only when both fields are
                // valid.
                return if (numberValid && fioValid) true else result
            }
            3 -> {
                if (!view.fioExpanded) {
                    val text = view.binding.fioInput.text
                    if (text.isNullOrEmpty()) {
                        result = true
                    }
                }
                return result
            }
            else -> {
                view.binding.fioLayout.requestFocus()
                return Unit
            }
        }
    }
}

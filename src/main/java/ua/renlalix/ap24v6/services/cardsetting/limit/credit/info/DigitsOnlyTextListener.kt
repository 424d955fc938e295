/*
 * After each text change, keeps only the digit characters and stores them as the item's answer;
 * the field's shown text is left as typed, so "12-34 5" is saved as "12345".
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.core.utils.TextWatcherDsl

class DigitsOnlyTextListener(
    private val item: AdditionalInfoItem,
) : (TextWatcherDsl) -> Unit {
    override fun invoke(dsl: TextWatcherDsl) {
        dsl.after { value ->
            with(StringBuilder()) {
                value.forEach {
                    if (it.isDigit()) {
                        this.append(it)
                    }
                }
                item.answer = this.toString()
            }
        }
    }
}

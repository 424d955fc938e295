/*
 * After each text change, stores the trimmed text as the answer of the item at the position fixed
 * at construction.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoItem
import ua.renlalix.core.utils.TextWatcherDsl

class InfoItemTextListener(
    private val items: List<AdditionalInfoItem>,
    private val position: Int,
) : (TextWatcherDsl) -> Unit {
    override fun invoke(dsl: TextWatcherDsl) {
        dsl.after { value ->
            items[position].answer = value.trim().toString()
        }
    }
}

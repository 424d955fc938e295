package ua.renlalix.p24core.cards

import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentViewState
import dynamic.components.elements.cards.FilterBean
import java.io.Serializable

/**
 * Which cards a cards view offers: currencies, card states, card types (products), an own predicate that replaces the
 * other filters, a minimal amount, whether only debit (pay-available) cards count and the cards by id ([filterBean]).
 */
data class FilterConfig @JvmOverloads constructor(
    var currency: FilterBean? = null,
    var description: FilterBean? = null,
    var paymentFilter: CardsComponentViewState.FilterPredicate<Card>? = null,
    var minAmount: Int = 0,
    var isDebit: Boolean = true,
    var products: FilterBean? = null,
    var filterBean: FilterBean? = null,
) : Serializable {

    var customFilter: CardsComponentViewState.FilterPredicate<Card>?
        get() = paymentFilter
        set(value) {
            paymentFilter = value
        }

    /** Writes these filters into [state] (a new one when null) and returns it. */
    fun applyTo(state: CardsComponentViewState?): CardsComponentViewState =
        (state ?: CardsComponentViewState()).also {
            it.ccys = currency
            it.states = description
            it.customFilter = paymentFilter
            it.isEnableMinAmount = minAmount > 0
            it.minAmount = minAmount.toDouble()
            it.isDebit = isDebit
            it.products = products
            it.cardIds = filterBean
        }

    companion object {
        /** A copy of [config] (an empty one when null) with the debit flag [isDebit]. */
        @JvmStatic
        fun create(config: FilterConfig?, isDebit: Boolean): FilterConfig =
            (config ?: FilterConfig()).copy(isDebit = isDebit)

        @JvmStatic
        fun withDebit(config: FilterConfig?, isDebit: Boolean): FilterConfig = create(config, isDebit)

        @JvmStatic
        fun copy(config: FilterConfig?, isDebit: Boolean): FilterConfig = create(config, isDebit)
    }
}

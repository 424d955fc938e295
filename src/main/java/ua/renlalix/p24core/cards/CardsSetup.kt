package ua.renlalix.p24core.cards

import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentPresenterImpl
import dynamic.components.elements.cards.CardsComponentViewState
import dynamic.components.elements.cards.FilterBean

/** What a screen sets up on its cards view, as the services name it. */
typealias CardsSetup = CardsViewBinder

typealias CardsFragmentFactory = CardsViewBinder

/** A screen's own filter of the cards it offers. */
class CardsConfig {
    var customFilter: CardsComponentViewState.FilterPredicate<Card>? = null

    /** [config] (a new one when null) with this filter. */
    fun applyTo(config: FilterConfig?): FilterConfig =
        (config ?: FilterConfig()).also { it.customFilter = customFilter }
}

/** The cards a cards view offers ([currencies], [cardTypes]) and whether it links to adding a card. */
class CardsConfiguration {
    var currencies: FilterBean? = null
    var cardTypes: FilterBean? = null
    var showLinkForCardRegistration: Boolean = false

    /** [config] (a new one when null) with these currencies and card types. */
    fun toFilterConfig(config: FilterConfig?): FilterConfig =
        (config ?: FilterConfig()).copy(currency = currencies, products = cardTypes)
}

/**
 * A screen's handlers of its cards block: which cards it offers ([cardFilter]), what runs when a
 * card is chosen ([externalCallback]), deleted ([onInterceptDeleteCard]), when the cards arrive
 * ([onInterceptProcessResponse]) and when the full card list is asked for ([onInterceptBlock]).
 */
class CardsBlockCallback {
    var cardFilter: (Card) -> Boolean = { true }
    var onInterceptBlock: (() -> Any?)? = null
    var onInterceptDeleteCard: (() -> Any?)? = null
    var onInterceptProcessResponse: (() -> Any?)? = null
    var externalCallback: ((Any?) -> Any?)? = null
    var shouldShowBlock: Boolean = true

    fun applyTo(params: CardsScreenParams) {
        params.enabled = shouldShowBlock
        externalCallback?.let { callback -> params.onCardSelected = { card: Any? -> callback(card) } }
        onInterceptDeleteCard?.let { action -> params.onCardDeleted = { _: Any? -> action() } }
        onInterceptProcessResponse?.let { action -> params.onCardsLoaded = { _: Any? -> action() } }
        onInterceptBlock?.let { action -> params.onClose = { action() } }
    }

    /**
     * [config] (a new one when null) narrowed to the cards [cardFilter] lets through: a custom filter replaces the
     * other checks, so this one keeps those that [config] makes.
     */
    fun applyTo(config: FilterConfig?): FilterConfig =
        (config ?: FilterConfig()).also { filters ->
            val configured = filters.applyTo(null)
            filters.customFilter = object : CardsComponentViewState.FilterPredicate<Card> {
                override fun filter(item: Card): Boolean =
                    CardsComponentPresenterImpl.isConditionPass(item, configured, false) && cardFilter(item)
            }
        }
}

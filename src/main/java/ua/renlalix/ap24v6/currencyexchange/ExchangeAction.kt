package ua.renlalix.ap24v6.currencyexchange

/** The actions of the exchange screen that carry no data. */
object ExchangeAction {
    /**
     * An object with no fields, so every reference is one instance.
     */
    object ModelsLoaded : ExchangeEvent()
}

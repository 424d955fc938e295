package ua.renlalix.ap24v6.currencyexchange

/**
 * An object with no fields, so every reference is one instance.
 */
object `ExchangeAction$ModelsLoaded` : ExchangeEvent()

package ua.renlalix.ap24v6.services.cardsetting.limit.credit

/**
 * The Google Pay provisioning names the confirm-result split ConfirmResultHandler: kind 2 hands a
 * success to the first callback and any failure, as an exception, to the second.
 */
typealias ConfirmResultHandler = CallbackDispatcher

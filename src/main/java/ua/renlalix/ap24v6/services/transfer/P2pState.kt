package ua.renlalix.ap24v6.services.transfer

/**
 * The states a payment flow reports: the Kotlin states and the Java ones (P2pProgressState,
 * P2pEmptyState, ...) share the one base class.
 */
typealias P2pState = ServiceHolder

package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers

/**
 * The single shared starting state. Compare it by identity with INSTANCE.
 */
object SearchForOffersInitial : SearchForOffersState()

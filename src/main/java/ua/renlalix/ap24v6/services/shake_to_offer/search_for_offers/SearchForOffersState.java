/*
 * Abstract base type that declares no fields or methods of its own.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers;

public abstract class SearchForOffersState {
}

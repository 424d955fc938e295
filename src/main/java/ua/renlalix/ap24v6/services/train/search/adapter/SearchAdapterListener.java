/*
 * Marker interface with no methods; the other-dates row casts it to the search fragment.
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

public interface SearchAdapterListener {
}

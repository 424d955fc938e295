/*
 * Immutable search-list item carrying the departure and arrival station names and two flags, all
 * set at construction. getType returns OTHER_DATES_SEARCH for every instance, whatever the field
 * values.
 */
package ua.renlalix.ap24v6.services.train.models;

import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem;
import ua.renlalix.ap24v6.services.train.search.adapter.SearchType;

public final class OtherDatesSearchItem implements SearchItem {
    public final String fromStation;
    public final String toStation;
    public final boolean withChanges;
    public final boolean directOnly;

    public OtherDatesSearchItem(String fromStation, String toStation, boolean withChanges, boolean directOnly) {
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.withChanges = withChanges;
        this.directOnly = directOnly;
    }

    @Override
    public final SearchType getType() {
        return SearchType.OTHER_DATES_SEARCH;
    }
}

/*
 * Descending sort direction, exposed as the shared INSTANCE.
 */
package ua.renlalix.ap24v6.services.train.search;

public final class SortOrderDescending extends SortOrder {
    public static final SortOrderDescending INSTANCE = new SortOrderDescending();
}

/*
 * Ascending sort direction held in two static instances, which are distinct objects that compare
 * unequal.
 */
package ua.renlalix.ap24v6.services.train.search;

public final class SortOrderAscending extends SortOrder {
    public static final SortOrderAscending INSTANCE = new SortOrderAscending();
    public static final SortOrderAscending SECOND_INSTANCE = new SortOrderAscending();
}

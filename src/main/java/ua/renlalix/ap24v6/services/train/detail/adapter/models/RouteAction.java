/*
 * Two route actions; getEntries returns the constants in declaration order, built once when the
 * class loads.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RouteAction {
    ALL_ROUTE, CONTINUE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

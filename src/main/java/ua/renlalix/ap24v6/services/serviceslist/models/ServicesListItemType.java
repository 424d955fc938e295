/*
 * Ten kinds of row in the services list; getEntries hands out one EnumEntries list, built once
 * when the class loads, in declaration order.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ServicesListItemType {
    HEADER,
    ALL,
    ADD,
    EXCHANGE,
    CHAT,
    BIPLAN_CATEGORY,
    BIPLAN_HOS,
    TEMPLATE,
    TOP,
    TOP_CONTENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.services.serviceslist.models;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Row kinds of the services list. getEntries returns the single object built from values() at
 * class load.
 */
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

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Event types, each carrying a short code string returned by getValue. getEntries returns the
 * entry list that is built once.
 */
package ua.renlalix.ap24v6.utils;

import kotlin.enums.EnumEntriesKt;

public enum TrackEventType {
    Click("c"),
    Swipe("sw"),
    LongTap("lt"),
    Switch("s"),
    PasteValue("pv");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Code that getValue returns for this constant.
     */
    private final String value;

    TrackEventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Two tooltip placements, top and bottom, with getEntries returning the cached entry list.
 */
package ua.renlalix.ap24v6.tooltip;

import kotlin.enums.EnumEntriesKt;

public enum TooltipPosition {
    TOP,
    BOTTOM;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Three sheet states, EXPANDED, COLLAPSED and IDLE; getEntries returns one EnumEntries list built
 * from values() at class load.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.offer;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OfferSheetState {
    EXPANDED,
    COLLAPSED,
    IDLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

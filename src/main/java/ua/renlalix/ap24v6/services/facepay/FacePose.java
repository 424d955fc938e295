/*
 * Lists three face poses and exposes them, in declaration order, as a cached Kotlin EnumEntries
 * through getEntries.
 */
package ua.renlalix.ap24v6.services.facepay;

import kotlin.enums.EnumEntriesKt;

public enum FacePose {
    FULL_FACE,
    PROFILE_45_LEFT_FACE,
    PROFILE_45_RIGHT_FACE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.services.home;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Constants are listed in the order getEntries() returns them.
 */
public enum HomeScreenState {
    AWAIT,
    READY,
    SKIP,
    SHOWED;

    public static EnumEntries<HomeScreenState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = a3.a(values());
}

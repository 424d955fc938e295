package ua.renlalix.ap24v6.utils;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * getValue gives each kind's short code. For example, Swipe gives "sw" and LongTap gives "lt".
 */
public enum TrackEventType {
    Click("c"),
    Swipe("sw"),
    LongTap("lt"),
    Switch("s"),
    PasteValue("pv");

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());
    private final String value;

    TrackEventType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

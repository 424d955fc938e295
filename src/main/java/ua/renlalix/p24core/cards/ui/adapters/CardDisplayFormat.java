package ua.renlalix.p24core.cards.ui.adapters;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * Declaration order sets getEntries() order. FormatSwitchMapping looks ordinals up at runtime.
 */
public enum CardDisplayFormat {
    NON,
    SHORT,
    FULL;

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

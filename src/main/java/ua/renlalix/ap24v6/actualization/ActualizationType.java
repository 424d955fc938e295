package ua.renlalix.ap24v6.actualization;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Each constant carries a lowercase string, e.g. BLOCK returns "block" from getValue.
 */
public enum ActualizationType {
    INFO("info"),
    BLOCK("block"),
    NONE("none");

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static final ActualizationHolder Companion = new ActualizationHolder();

    private final String value;

    ActualizationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

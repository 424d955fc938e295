package ua.renlalix.ap24v6.services.templates;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Two modes of the templates screen. SEARCH has ordinal 0 and DATA ordinal 1.
 */
public enum TemplatesMode {
    SEARCH,
    DATA;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.services.serviceslist.models;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * getEntries always returns the one object built from values() when the class loads.
 */
public enum CheckboxState {
    NONE,
    SELECTED,
    UNSELECTED,
    BLOCK;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

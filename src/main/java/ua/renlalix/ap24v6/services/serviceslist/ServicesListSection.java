package ua.renlalix.ap24v6.services.serviceslist;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * unknown gets no switch slot and falls to the default branch.
 */
public enum ServicesListSection {
    services,
    archive,
    unknown;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

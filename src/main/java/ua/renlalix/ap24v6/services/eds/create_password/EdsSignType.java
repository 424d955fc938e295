package ua.renlalix.ap24v6.services.eds.create_password;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Ordinal order is Sign then Stamp; reordering changes values().
 */
public enum EdsSignType {
    Sign,
    Stamp;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

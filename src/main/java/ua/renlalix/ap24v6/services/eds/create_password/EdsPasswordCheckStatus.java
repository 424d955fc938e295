package ua.renlalix.ap24v6.services.eds.create_password;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Ordinals follow declaration order, so reordering these changes values() and getEntries().
 */
public enum EdsPasswordCheckStatus {
    NotChecked,
    Confirmed,
    StatusChecked;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.services.updateapp;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum UpdateType {
    UPDATE,
    VPN,
    SIDE_LOADING;

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries<UpdateType> entries = a3.a(values());

    public static EnumEntries<UpdateType> getEntries() {
        return entries;
    }
}

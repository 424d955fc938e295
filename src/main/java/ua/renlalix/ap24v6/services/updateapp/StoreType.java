package ua.renlalix.ap24v6.services.updateapp;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum StoreType {
    HUAWEI,
    GOOGLE;

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries<StoreType> entries = a3.a(values());

    public static EnumEntries<StoreType> getEntries() {
        return entries;
    }
}

package ua.renlalix.core.network.errors;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum ErrorSource {
    AUTH,
    CONFIRM;

    /**
     * Built once at class initialisation, so every getEntries call returns the same object.
     */
    private static final EnumEntries entries = a3.a(values());

    public static EnumEntries<ErrorSource> getEntries() {
        return entries;
    }
}

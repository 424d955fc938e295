package ua.renlalix.ap24v6.services.change_login;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Switch tables in this package index arrays by these ordinals.
 */
public enum LoginErrorType {
    CONNECTION,
    SERVER,
    TIMEOUT;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return LoginErrorType.$ENTRIES;
    }

}

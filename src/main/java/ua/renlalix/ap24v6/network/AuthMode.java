package ua.renlalix.ap24v6.network;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Written to AuthSessionManager.authType by AuthLaunchAction, one value per kind.
 */
public enum AuthMode {
    FULL_AUTH,
    SESSION_RESTORE,
    GET_FINGERPRINT_PASSWORD,
    PASSWORD_RECOVER;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

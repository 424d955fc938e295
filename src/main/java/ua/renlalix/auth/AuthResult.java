package ua.renlalix.auth;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Constants are lowercase; renaming them changes name() and valueOf() results.
 */
public enum AuthResult {
    success,
    error;

    private static final EnumEntries<AuthResult> $ENTRIES = a3.a(values());

    public static EnumEntries<AuthResult> getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.reauth.frida_detector;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Possible probe outcomes. detectDbus never returns CLOSED.
 */
public enum DetectionResult {
    CLOSED,
    OPEN_NO_DBUS,
    DBUS_LIKE;

    private static final EnumEntries entries;

    static {
        entries = a3.a(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

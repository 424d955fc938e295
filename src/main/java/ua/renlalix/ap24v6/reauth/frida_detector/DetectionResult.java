/*
 * Lists the three outcomes a check can report: closed, open without a D-Bus-like reply, or
 * D-Bus-like. getEntries returns the entries list, which is built once from values() when the
 * class loads.
 */
package ua.renlalix.ap24v6.reauth.frida_detector;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DetectionResult {
    CLOSED,
    OPEN_NO_DBUS,
    DBUS_LIKE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

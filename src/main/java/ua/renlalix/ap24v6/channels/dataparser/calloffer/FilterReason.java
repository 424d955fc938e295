/*
 * Lists the reasons a call notification can be filtered, each paired with a fixed string returned
 * by getValue. entries exposes the constants as a Kotlin EnumEntries list, built once in the
 * static block.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import kotlin.enums.EnumEntriesKt;

public enum FilterReason {

    DO_NOT_DISTURB("filteredByDoNotDisturb"),
    BLOCKED_NOTIFICATIONS("filteredByDisabledNotifications"),
    NOTIFICATION_CHANNEL_NOT_EXIST("filteredByChannelNotExist"),
    DISABLED_ANDROID_CHANNEL("filteredByDisabledAndroidChannel");

    private final String value;

    private static final kotlin.enums.EnumEntries entries;

    FilterReason(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    static {
        // values() runs after all constants exist, so entries holds all four in declaration order.
        entries = EnumEntriesKt.enumEntries(values());
    }
}

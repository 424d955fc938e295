/*
 * Lists the kinds of banner the home screen knows, each with a fixed numeric priority that falls
 * by one from 12.0 for the first constant to 0.0 for the last. getEntries returns the Kotlin
 * entries list built once from values().
 */
package ua.renlalix.ap24v6.services.home;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HomeBannerType {
    UPDATE_LANGUAGE_SCREEN(12.0D),
    ACTUALIZATION_BLOCK(11.0D),
    MAINTENANCE_WARNING(10.0D),
    ACTUALIZATION_INFO(9.0D),
    DOCS_SIGN(8.0D),
    MADEUA_CARD(7.0D),
    MAINTENANCE_ALERT(6.0D),
    ADD_TO_GPAY(5.0D),
    ACHIEVEMENT(4.0D),
    TIP(3.0D),
    MAINTENANCE_INFO(2.0D),
    BIRTHDAY(1.0D),
    PERMISSION_SCREEN(0.0D);

    HomeBannerType(double v) {
        this.priority = v;
    }

    private final double priority;

    public final double getPriority() {
        return this.priority;
    }

    public static EnumEntries<HomeBannerType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once when the class loads, so every getEntries call returns the same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}

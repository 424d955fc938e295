/*
 * Two privacy levels, each carrying a lowercase string, e.g. PRIVATE gives "private" from
 * getValue. getEntries lists both in declaration order, and Companion holds one empty
 * PrivacyLevelCompanion instance.
 */
package ua.renlalix.confirm;

import kotlin.enums.EnumEntriesKt;

public enum PrivacyLevel {
    PUBLIC("public"),
    PRIVATE("private");

    private static final kotlin.enums.EnumEntries<PrivacyLevel> entries = EnumEntriesKt.enumEntries(values());
    public static final PrivacyLevelCompanion Companion = new PrivacyLevelCompanion();

    private final String value;

    PrivacyLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static kotlin.enums.EnumEntries<PrivacyLevel> getEntries() {
        return entries;
    }
}

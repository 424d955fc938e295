/*
 * Enumerates seventeen kinds of detail rows, from USUAL to MEDIA. It exposes them as a Kotlin
 * EnumEntries list that is built once from values() when the class loads, in declaration order.
 */
package ua.renlalix.ap24v6.services.detail;

import kotlin.enums.EnumEntriesKt;

public enum DetailItemType {
    USUAL,
    PAYMENT_TYPE,
    FROM_CARD,
    ACTION,
    DIVIDER,
    BONUS,
    SPACE,
    NOTIFICATION,
    TIME_AND_STATUS,
    SUM_WITH_DESCRIPTION,
    PAYMENT_DESCRIPTION,
    GROUP,
    KEY_VALUE,
    PHONE,
    FROM_PHONE,
    CURRENCY_MESSAGE,
    MEDIA;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

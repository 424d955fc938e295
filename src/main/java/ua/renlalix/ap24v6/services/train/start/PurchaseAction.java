/*
 * Serializable enum with the single value PURCHASE; getEntries returns a Kotlin EnumEntries list
 * built once from values().
 */
package ua.renlalix.ap24v6.services.train.start;

import kotlin.enums.EnumEntriesKt;

import java.io.Serializable;

import kotlin.enums.EnumEntries;

public enum PurchaseAction implements Serializable {
    PURCHASE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

/*
 * Three payments-settings event values; getEntries returns a single list, built once from values()
 * in declaration order.
 */
package ua.renlalix.ap24v6.services.transfer.settings;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaymentsSettingsEvent {
    PhonePaymentResult,
    FacePay24PhotosAdded,
    FacePay24ReInit;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

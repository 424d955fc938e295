package ua.renlalix.ap24v6.services.transfer.settings;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum PaymentsSettingsEvent {
    PhonePaymentResult,
    FacePay24PhotosAdded,
    FacePay24ReInit;

    /**
     * Built once when the enum class loads, so entries follow declaration order.
     */
    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

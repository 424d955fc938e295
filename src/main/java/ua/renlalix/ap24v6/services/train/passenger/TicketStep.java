package ua.renlalix.ap24v6.services.train.passenger;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum TicketStep {
    /**
     * ErrorMappings maps BOOKING, PASSENGER and SERVICE to cases 1, 2 and 3.
     */
    BOOKING, PASSENGER, SERVICE;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

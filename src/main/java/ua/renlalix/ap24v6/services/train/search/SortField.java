package ua.renlalix.ap24v6.services.train.search;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum SortField {
    DEPARTURE,
    ARRIVAL,
    TRIP_TIME,
    COST;

    /**
     * Built once from values(); getEntries returns this same object each time.
     */
    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

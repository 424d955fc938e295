package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum StationRange {
    /**
     * Ordinals come from this order; StationRangeMappings assigns different case numbers.
     */
    OUT_OF_RANGE, IN_RANGE, LAST;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

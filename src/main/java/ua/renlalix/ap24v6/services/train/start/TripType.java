package ua.renlalix.ap24v6.services.train.start;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * ONE_WAY or THERE_AND_BACK; getEntries keeps declaration order.
 */
public enum TripType {
    ONE_WAY,
    THERE_AND_BACK;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

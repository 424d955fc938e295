package ua.renlalix.ap24v6.services.timesheet;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum TimesheetPunchType {
    ENTER,
    OUT;

    /**
     * Built once at class load, so the entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum SummaryKind {
    CHANGE,
    TOTAL;

    /**
     * The entries list is created once at class load and shared.
     */
    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

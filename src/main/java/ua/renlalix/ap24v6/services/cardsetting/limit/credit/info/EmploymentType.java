package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum EmploymentType {
    PERSONAL,
    WORK;

    /**
     * Built once when the enum loads, from values(), so it keeps declaration order: PERSONAL, then
     * WORK.
     */
    private static final EnumEntries entries = a3.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

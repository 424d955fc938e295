package ua.renlalix.p24core.utils;

import com.google.android.gms.internal.mlkit_vision_common.a3;

public enum AppTheme {
    P24JuniorLight,
    P24Light,
    P24Dark,
    System;
    /**
     * Built once from values(), and getEntries() returns this same shared object.
     */
    private static final kotlin.enums.EnumEntries<AppTheme> $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries<AppTheme> getEntries() {
        return $ENTRIES;
    }

}

package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Declaration order sets the ordinals: REGION 0, DISTRICT 1, CITY 2.
 */
public enum AddressLevel {
    REGION,
    DISTRICT,
    CITY;

    /**
     * Built once from values() at class load.
     */
    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return AddressLevel.$ENTRIES;
    }

}

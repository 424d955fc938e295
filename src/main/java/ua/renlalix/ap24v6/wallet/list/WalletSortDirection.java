package ua.renlalix.ap24v6.wallet.list;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * Declaration order gives FIRST ordinal 0 and LAST ordinal 1.
 */
public enum WalletSortDirection {
    FIRST,
    LAST;

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

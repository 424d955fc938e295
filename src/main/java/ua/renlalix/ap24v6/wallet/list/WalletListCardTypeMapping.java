/*
 * Ordinal-indexed table filled once at load. Only COMMON gets index 1, and every other
 * WalletCardType slot stays 0 from array creation.
 */
package ua.renlalix.ap24v6.wallet.list;

/**
 * Maps {@link ua.renlalix.ap24v6.wallet.WalletCardType} constants to switch indexes.
 */
public abstract class WalletListCardTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ua.renlalix.ap24v6.wallet.WalletCardType.values().length];
        try {
            mapping[ua.renlalix.ap24v6.wallet.WalletCardType.COMMON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

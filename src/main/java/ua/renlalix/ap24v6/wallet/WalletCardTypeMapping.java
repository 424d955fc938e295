/*
 * Builds, once at class load, a table indexed by WalletCardType ordinal. It gives the constants
 * switch indexes 1 to 8 in the order assigned below, so COMMON gets 1, ENVELOPE 2 and
 * ENVELOPE_HIDDEN 8.
 */
package ua.renlalix.ap24v6.wallet;

/**
 * Maps {@link WalletCardType} constants to switch indexes.
 */
public abstract class WalletCardTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values().length, so any slot left unassigned reads 0.
        int[] mapping = new int[WalletCardType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 and the remaining slots are still filled.
        try {
            mapping[WalletCardType.COMMON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.ENVELOPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.OPEN_BANKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.EMPTY_OPEN_BANKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.BILL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.HIDDEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.EMPTY_ENVELOPE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WalletCardType.ENVELOPE_HIDDEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

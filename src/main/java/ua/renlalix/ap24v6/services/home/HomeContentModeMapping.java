/*
 * Builds a table, once when the class loads, that turns a HomeContentMode ordinal into the case
 * number a switch over the mode uses. The numbers follow the switch's own order, not the order of
 * declaration, so CARDS_ACCOUNTS, declared fourth, gets 3.
 */
package ua.renlalix.ap24v6.services.home;

public abstract class HomeContentModeMapping {
    // Maps HomeContentMode ordinals to the case numbers of switches over it.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the live constant count, so any ordinal with no assignment below keeps the
        // default 0.
        int[] mapping = new int[HomeContentMode.values().length];
        try {
            // If a constant is missing at run time, its lookup throws NoSuchFieldError and that
            // slot is skipped instead of failing the whole table.
            mapping[HomeContentMode.ONLY_CARDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeContentMode.ONLY_ENVELOPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeContentMode.CARDS_ACCOUNTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeContentMode.CARDS_ENVELOPES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeContentMode.CARDS_ACCOUNTS_ENVELOPES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeContentMode.EMPTY_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Enumerates the wallet section kinds, each tied to a string resource id for its title.
 * EMPTY_ENVELOPE and ENVELOPE share one title, as do OPEN_BANKING and EMPTY_OPEN_BANKING.
 */
package ua.renlalix.ap24v6.wallet;

import kotlin.enums.EnumEntriesKt;

import ua.renlalix.ap24.R;

public enum WalletCardType {
    COMMON(R.string.cards),
    BILL(R.string.bill_cards),
    HIDDEN(R.string.hidden_cards),
    EMPTY_ENVELOPE(R.string.envelope_title),
    ENVELOPE(R.string.envelope_title),
    ENVELOPE_HIDDEN(R.string.hidden_envelopes),
    OPEN_BANKING(R.string.open_banking_title),
    EMPTY_OPEN_BANKING(R.string.open_banking_title);

    private final int title;

    WalletCardType(int title) {
        this.title = title;
    }

    public final int getTitle() {
        return title;
    }

    /**
     * Built once from values() when the class loads, so getEntries returns the same shared list on
     * every call.
     */
    private static final kotlin.enums.EnumEntries<WalletCardType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<WalletCardType> getEntries() {
        return $ENTRIES;
    }
};

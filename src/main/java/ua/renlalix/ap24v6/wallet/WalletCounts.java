/*
 * Immutable value holding three section counts, all set once by the constructor with no checks on
 * their range.
 */
package ua.renlalix.ap24v6.wallet;

/**
 * Holds counters for wallet sections.
 */
public final class WalletCounts {
    public final int cardCount;
    public final int envelopeCount;
    public final int billCount;

    public WalletCounts(int cardCount, int envelopeCount, int billCount) {
        this.cardCount = cardCount;
        this.envelopeCount = envelopeCount;
        this.billCount = billCount;
    }
}

package ua.renlalix.p24core.cards.ui;

/**
 * Holds two texts as given, and either one may be null.
 */
public final class CardNumberPair {
    public final String primaryText;
    public final String secondaryText;

    public CardNumberPair(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /** As a phone's P2M check: its status. */
    public String getStatus() {
        return primaryText;
    }

    /** As a phone's P2M check: its bank. */
    public String getBank() {
        return secondaryText;
    }
}

/*
 * Holds the values for one card summary row: an int cardName, a logo string and a sum string. Two
 * items are equal when all three fields match, and hashCode mixes the same three fields, so equal
 * items always hash alike.
 */
package ua.renlalix.ap24v6.services.home.digitalcards;

import unnamed.StringHelpers;

public final class CardSummaryItem {
    public final int cardName;
    public final String cardLogo;
    public final String cardSum;

    public CardSummaryItem(int cardName, String cardLogo, String cardSum) {
        this.cardName = cardName;
        this.cardLogo = cardLogo;
        this.cardSum = cardSum;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Calls equals on cardLogo and cardSum, so both must be non-null or this throws.
            return obj instanceof CardSummaryItem && this.cardName == ((CardSummaryItem) obj).cardName && this.cardLogo.equals(((CardSummaryItem) obj).cardLogo) && this.cardSum.equals(((CardSummaryItem) obj).cardSum);
        }
        return true;
    }

    public final int hashCode() {
        // Multiplies the cardName hash by 31, passes it with the logo to c.d, and adds the hash of
        // cardSum.
        return this.cardSum.hashCode() + androidx.compose.animation.c.d(Integer.hashCode(this.cardName) * 31, 31, this.cardLogo);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AdapterItem(cardName=");
        sb.append(this.cardName);
        sb.append(", cardLogo=");
        sb.append(this.cardLogo);
        sb.append(", cardSum=");
        return StringHelpers.appendTwoStrings(sb, this.cardSum, ")");
    }
}

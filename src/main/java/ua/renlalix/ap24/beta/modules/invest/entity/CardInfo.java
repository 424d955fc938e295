/*
 * Serializable holder for a card's name, expiry and PAN, shown as text by toString.
 */
package ua.renlalix.ap24.beta.modules.invest.entity;

import java.io.Serializable;

public class CardInfo implements Serializable {

    private String cardName;
    private String exp;
    private String pan;

    public String getCardName() {
        return cardName;
    }

    public String getExp() {
        return exp;
    }

    public String getPan() {
        return pan;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    @Override
    public String toString() {
        // A null name leaves the PAN followed by a trailing space, and a null PAN prints as
        // "null".
        return pan + " " + (cardName == null ? "" : cardName);
    }
}

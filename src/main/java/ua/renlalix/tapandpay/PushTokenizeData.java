/*
 * Carries the inputs for a push-tokenize step: OPC bytes, card network and tsp ints, card name and
 * number, a UserAddress and the card's CardGooglePayInfo. Each field is set once, in the
 * constructor, and afterwards only read through getters.
 */
package ua.renlalix.tapandpay;

import com.google.android.gms.tapandpay.issuer.UserAddress;

public class PushTokenizeData {
    private final byte[] opc;
    private final int cardNetwork;
    private final int tsp;
    private final String cardName;
    private final String cardNum;
    private final UserAddress userAddress;
    private CardGooglePayInfo tokenData;

    public PushTokenizeData(byte[] opc, int cardNetwork, int tsp, String cardName, String cardNum, UserAddress userAddress, CardGooglePayInfo tokenData) {
        this.opc = opc;
        this.cardNetwork = cardNetwork;
        this.tsp = tsp;
        this.cardName = cardName;
        this.cardNum = cardNum;
        this.userAddress = userAddress;
        this.tokenData = tokenData;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardNetwork() {
        return cardNetwork;
    }

    public String getCardNum() {
        return cardNum;
    }

    /**
     * Returns the array the constructor received, not a copy, so a caller that edits it changes
     * this object's bytes.
     */
    public byte[] getOpc() {
        return opc;
    }

    /**
     * Returns the shared CardGooglePayInfo instance, which can still be changed through its
     * setters.
     */
    public CardGooglePayInfo getTokenData() {
        return tokenData;
    }

    public int getTsp() {
        return tsp;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }
}

/*
 * Contract for the card QR screen's model: holder name, card id, masked number and transfer link.
 */
package ua.renlalix.ap24.beta.modules.menuCard.qr;

public interface MenuCardQrProtocol$Model {
    String getCardHolderFullName();
    String getCardId();
    String getMaskedCardNumber();
    String getQrLinkWithFullCardNumber();
    void setCardId(String cardId);
    void setFullCardNumber(String fullCardNumber);

}

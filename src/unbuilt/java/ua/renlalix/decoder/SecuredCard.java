/*
 * Extends the masked card with a transaction id, card type and EMV flag. Every field except
 * typeCard is final, so only the type can be reassigned after construction.
 */
package ua.renlalix.decoder;

public class SecuredCard extends MaskedCard {

    public final String transactionId;
    public TypeCard typeCard;
    public final boolean isEmv;

    public SecuredCard(String pan, String transactionId, short year, short month, TypeCard typeCard, boolean isEmv) {
        super(pan, year, month);
        this.transactionId = transactionId;
        this.typeCard = typeCard;
        this.isEmv = isEmv;
    }
}

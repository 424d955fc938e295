/*
 * Holds the inputs for refilling a card: the card, an amount, a currency and a list of preset
 * sums. These are passed into the shared P2P input model.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;

public final class CardRefillInputModel extends P2pFragment.InputModel {

    public final CardIdAndNumber cardIdAndNumber;

    /** The preset sums offered as quick amounts (the deep link's "tipsList"); may be empty. */
    public final ArrayList<Float> cards;

    public CardRefillInputModel(CardIdAndNumber cardIdAndNumber, String amount, String currency, ArrayList<Float> cards) {
        super(0L, StringsKt.toDoubleOrNull(amount), null, null, cardIdAndNumber.getNumber(), currency, null, null, null, cardIdAndNumber.getId(), Boolean.TRUE, true, null, null, null, null, null, false, null, null);
        this.cardIdAndNumber = cardIdAndNumber;
        this.cards = cards;
    }

}

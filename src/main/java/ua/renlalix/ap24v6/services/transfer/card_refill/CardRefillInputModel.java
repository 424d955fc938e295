package ua.renlalix.ap24v6.services.transfer.card_refill;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;

public final class CardRefillInputModel extends P2pFragment.InputModel {

    public final CardIdAndNumber cardIdAndNumber;

    public final ArrayList<CardIdAndNumber> cards;

    public CardRefillInputModel(CardIdAndNumber cardIdAndNumber, String str, String str2, ArrayList<CardIdAndNumber> cards) {
        // Throws if cardIdAndNumber is null, because its number and id are read before the fields
        // are set. The cards list is stored as given.
        super(null, StringsKt.toDoubleOrNull(str), null, null, cardIdAndNumber.getNumber(), str2, null, null, null, cardIdAndNumber.getId(), Boolean.TRUE, false, null, null, null, null, null, false, null, null, 1046725, null);
        this.cardIdAndNumber = cardIdAndNumber;
        this.cards = cards;
    }

}

/*
 * Adapts a card to the money-component contract: the card's counted amount and currency become the
 * component's data, and validation always passes.
 */
package ua.renlalix.ap24v6.services.transfer;

import dynamic.components.ValidatableComponent;
import dynamic.components.elements.cards.Card;
import dynamic.components.elements.money.MoneyComponentContract;

public final class CardMoneyComponent implements ValidatableComponent {

    public final Card card;

    public CardMoneyComponent(Card card) {
        this.card = card;
    }

    @Override
    public final Object getData() {
        Card card = this.card;
        // With no card, both the amount and the currency are null rather than zero.
        return new MoneyComponentContract.MoneyValue(card != null ? Double.valueOf(card.countAmount()) : null, card != null ? card.getCurrency() : null);
    }

    @Override
    public final boolean validate() {
        return true;
    }
}

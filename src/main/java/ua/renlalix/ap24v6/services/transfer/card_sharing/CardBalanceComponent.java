/*
 * Wraps a card as a form component whose data is the card's balance and currency. It always passes
 * validation.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import dynamic.components.ValidatableComponent;
import dynamic.components.elements.cards.Card;
import dynamic.components.elements.money.MoneyComponentContract;

public final class CardBalanceComponent implements ValidatableComponent {
    public final Card card;

    public CardBalanceComponent(Card card) {
        this.card = card;
    }

    @Override // dynamic.components.ValidatableComponent
    public final Object getData() {
        Card card = this.card;
        // A null card still yields a MoneyValue, with both balance and currency null.
        return new MoneyComponentContract.MoneyValue(card != null ? card.getBalance() : null, card != null ? card.getCurrency() : null);
    }

    @Override // dynamic.components.ValidatableComponent
    public final boolean validate() {
        return true;
    }
}

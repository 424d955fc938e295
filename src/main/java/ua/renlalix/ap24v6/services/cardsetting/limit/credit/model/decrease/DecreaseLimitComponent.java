/*
 * Adapts the fragment's decrease-limit model to the dynamic-component contract, so a save handler
 * can take the chosen limit as it would any money input.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease;

import dynamic.components.ValidatableComponent;
import dynamic.components.elements.money.MoneyComponentContract;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.DecreaseLimitModel;

// Supplies the chosen limit as money data; always valid.
public final class DecreaseLimitComponent implements ValidatableComponent<MoneyComponentContract.MoneyValue> {
    public final DecreaseLimitFragment owner;

    public DecreaseLimitComponent(DecreaseLimitFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final MoneyComponentContract.MoneyValue getData() {
        // Read on each getData call, so it gives the model's limit at save time; a null getValue()
        // here throws NullPointerException.
        Double limit = owner.getDecreaseLimitModel().getValue().getLimit();
        // Only the amount is carried; the second MoneyValue argument is passed as null.
        return new MoneyComponentContract.MoneyValue(limit, null);
    }

    @Override
    public final boolean validate() {
        return true;
    }
}

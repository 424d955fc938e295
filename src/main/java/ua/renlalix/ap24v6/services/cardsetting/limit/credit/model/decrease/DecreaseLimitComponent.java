package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease;

import dynamic.components.ValidatableComponent;
import dynamic.components.elements.money.MoneyComponentContract;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.DecreaseLimitModel;

// Supplies the chosen limit as money data; always valid.
public final class DecreaseLimitComponent implements ValidatableComponent {
    /**
     * Reads the limit through the fragment, so it must not outlive that fragment's model.
     */
    public final DecreaseLimitFragment owner;

    public DecreaseLimitComponent(DecreaseLimitFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final Object getData() {
        KProperty<?>[] properties = DecreaseLimitFragment.delegatedProperties;
        // Read on every getData call, so the value matches the model at save time.
        Double limit = ((DecreaseLimitModel) owner.decreaseLimitModel.getValue()).getLimit();
        return new MoneyComponentContract.MoneyValue(limit, null);
    }

    @Override
    public final boolean validate() {
        // Validation always passes, so the limit reaches onClickSaveNewLimit unchecked.
        return true;
    }
}

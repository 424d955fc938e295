/*
 * Serves the decrease-limit screen's buttons. Saving wraps the fragment in a
 * DecreaseLimitComponent, so the credit limit view model can read and validate the chosen limit
 * through the generic component contract.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease;

import android.view.View;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewModel;

// kind 0 saves the new limit, any other kind goes back.
public final class DecreaseLimitClickListener implements View.OnClickListener {
    public final DecreaseLimitFragment owner;
    public final int kind;

    public DecreaseLimitClickListener(DecreaseLimitFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                DecreaseLimitFragment fragment = this.owner;
                KProperty<?>[] properties = DecreaseLimitFragment.delegatedProperties;
                // A new component is made per click. It reads the fragment's model only when asked
                // for data, so nothing is captured here. getViewModel must return a
                // CreditLimitViewModel for the cast to hold.
                DecreaseLimitComponent component = new DecreaseLimitComponent(fragment);
                ((CreditLimitViewModel)fragment.getViewModel()).onClickSaveNewLimit(component);
                break;
            }
            default: {
                DecreaseLimitFragment fragment = this.owner;
                KProperty<?>[] properties = DecreaseLimitFragment.delegatedProperties;
                fragment.navigateBack();
            }
        }
    }


}

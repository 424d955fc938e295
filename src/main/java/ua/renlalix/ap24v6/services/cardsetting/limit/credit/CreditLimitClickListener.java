/*
 * Routes clicks on the credit limit result screen to the fragment or its view model. The integer
 * id fixed at construction picks the action, so one class serves several buttons.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import android.view.View;

import kotlin.reflect.KProperty;

public final class CreditLimitClickListener implements View.OnClickListener {
    public final int listenerId;
    public final CreditLimitResultFragment fragment;

    public CreditLimitClickListener(CreditLimitResultFragment creditLimitResultFragment, int i) {
        this.listenerId = i;
        this.fragment = creditLimitResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreditLimitResultFragment creditLimitResultFragment = this.fragment;
        // Id 0 navigates back, and id 1 calls the view model's primary-button handler. Every other
        // id, not only 2, goes to the secondary-button handler.
        switch (this.listenerId) {
            case 0:
                creditLimitResultFragment.navigateBack();
                return;
            case 1:
                creditLimitResultFragment.getViewModel().onPrimaryButtonClick();
                return;
            default:
                creditLimitResultFragment.getViewModel().onSecondaryButtonClick();
                return;
        }
    }
}

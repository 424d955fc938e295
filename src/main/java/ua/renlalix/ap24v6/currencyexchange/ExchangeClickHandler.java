/*
 * Click listener that forwards clicks on the exchange calculation fragment to its view model, with
 * the action fixed by kind at construction.
 */
package ua.renlalix.ap24v6.currencyexchange;

import android.view.View;

import ua.renlalix.core.base.BaseFragment;

public final class ExchangeClickHandler implements View.OnClickListener {
    // 0 swaps the currencies, any other value buys
    public final int kind;
    public final ExchangeCalculationFragment fragment;

    public ExchangeClickHandler(ExchangeCalculationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ((ExchangeViewModel) fragment.getViewModel()).swap();
                return;
            }
            default: {
                ((ExchangeViewModel) fragment.getViewModel()).onBuyCurrency();
                return;
            }
        }
    }
}

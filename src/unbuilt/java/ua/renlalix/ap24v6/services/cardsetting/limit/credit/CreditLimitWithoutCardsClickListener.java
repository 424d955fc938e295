/*
 * A click listener for CreditLimitWithoutCardsFragment. Depending on the id given at construction,
 * it either asks the view model to place an order or starts the flow that adds a virtual card.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.wallet_add_card.internetcard.AddCardsNav;
import ua.renlalix.core.base.BaseFragment;

public final class CreditLimitWithoutCardsClickListener implements View.OnClickListener {
    public final int listenerId;
    public final CreditLimitWithoutCardsFragment fragment;

    public CreditLimitWithoutCardsClickListener(CreditLimitWithoutCardsFragment creditLimitWithoutCardsFragment, int i) {
        this.listenerId = i;
        this.fragment = creditLimitWithoutCardsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment is held as a BaseFragment, so the result of getViewModel must be cast back
        // to CreditLimitWithoutCardsViewModel before makeOrderWithCall can be called.
        BaseFragment creditLimitWithoutCardsFragment = this.fragment;
        // Id 0 calls makeOrderWithCall. Any other id passes the fragment to X3.b and calls h on
        // the result with AddCardsNav.virtual_card.
        switch (this.listenerId) {
            case 0:
                KProperty[] propertyArr = CreditLimitWithoutCardsFragment.propertyRefs;
                ((CreditLimitWithoutCardsViewModel) creditLimitWithoutCardsFragment.getViewModel()).makeOrderWithCall();
                return;
            default:
                KProperty[] propertyArr2 = CreditLimitWithoutCardsFragment.propertyRefs;
                X3.b(creditLimitWithoutCardsFragment).h(AddCardsNav.virtual_card);
                return;
        }
    }
}

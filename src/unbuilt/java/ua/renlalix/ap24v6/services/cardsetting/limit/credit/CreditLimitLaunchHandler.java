/*
 * Takes a CardNumberData and passes the fragment's view-model scope, together with a new collector
 * object, to kotlinx.coroutines.E.x. The id chosen at construction decides which collector is
 * built.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class CreditLimitLaunchHandler implements Function1 {
    public final int handlerId;
    public final CreditLimitForMoreCardsFragment fragment;

    public CreditLimitLaunchHandler(CreditLimitForMoreCardsFragment creditLimitForMoreCardsFragment, int i) {
        this.handlerId = i;
        this.fragment = creditLimitForMoreCardsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CreditLimitForMoreCardsFragment creditLimitForMoreCardsFragment = this.fragment;
        int i = this.handlerId;
        // The cast happens before the switch, so an argument that is not a CardNumberData fails
        // whatever the id.
        CardNumberData cardNumberData = (CardNumberData) obj;
        // Id 0 builds an AdapterRefreshCollector and any other id builds a CardsFlowCollector.
        // Both receive the fragment, the card data and null, and the function returns Unit either
        // way.
        switch (i) {
            case 0:
                KProperty[] propertyArr = CreditLimitForMoreCardsFragment.propertyRefs;
                kotlinx.coroutines.E.x(ViewModelKt.getViewModelScope(creditLimitForMoreCardsFragment.getViewModel()), null, null, new AdapterRefreshCollector(creditLimitForMoreCardsFragment, cardNumberData, null), 3);
                return unit;
            default:
                KProperty[] propertyArr2 = CreditLimitForMoreCardsFragment.propertyRefs;
                kotlinx.coroutines.E.x(ViewModelKt.getViewModelScope(creditLimitForMoreCardsFragment.getViewModel()), null, null, new CardsFlowCollector(creditLimitForMoreCardsFragment, cardNumberData, null), 3);
                return unit;
        }
    }
}

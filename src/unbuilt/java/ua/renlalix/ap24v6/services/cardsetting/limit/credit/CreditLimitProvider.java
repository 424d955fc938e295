/*
 * A Function0 that supplies either a new CreditLimitViewModel or the credit limit info. Both come
 * from the fragment's lazily held input model, and the id picks which one is returned.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class CreditLimitProvider implements Function0 {
    public final int providerId;
    public final CreditLimitFragment fragment;

    public CreditLimitProvider(CreditLimitFragment creditLimitFragment, int i) {
        this.providerId = i;
        this.fragment = creditLimitFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.providerId;
        CreditLimitFragment creditLimitFragment = this.fragment;
        // inputModel.getValue() is called on every invocation, so id 0 builds a new view model
        // each time it is invoked. Any other id returns the input model's credit limit info.
        switch (i) {
            case 0:
                KProperty[] propertyArr = CreditLimitFragment.propertyRefs;
                return new CreditLimitViewModel((CreditLimitInputModel) creditLimitFragment.inputModel.getValue());
            default:
                KProperty[] propertyArr2 = CreditLimitFragment.propertyRefs;
                return ((CreditLimitInputModel) creditLimitFragment.inputModel.getValue()).getCreditLimitInfo();
        }
    }
}

/*
 * Deferred action tied to an AdditionalInfoFragment, where actionId picks the behaviour: id 0
 * navigates to the OKPO step and every other id builds the screen's view model. Both paths read
 * the fragment's lazily resolved CreditLimitInfoArgs, so invoke must run only once the fragment
 * can supply its arguments.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitInfoArgs;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitOkpoArgs;
import ua.renlalix.core.navigation.NavigationExtKt;
import ua.renlalix.core.navigation.SlideHorizontalAnim;

public final class CreditInfoAction implements Function0 {
    public final int actionId;
    public final AdditionalInfoFragment fragment;

    public CreditInfoAction(AdditionalInfoFragment additionalInfoFragment, int i) {
        this.actionId = i;
        this.fragment = additionalInfoFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AdditionalInfoFragment additionalInfoFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                KProperty[] properties = AdditionalInfoFragment.bindingProperties;
                // Builds CreditLimitOkpoArgs from the view model's company answer and the uadId of
                // the args' result, then navigates with a horizontal slide and a null fourth
                // argument.
                NavigationExtKt.navigate(X3.b(additionalInfoFragment), CreditLimitNav.additional_info_okpo, new CreditLimitOkpoArgs(additionalInfoFragment.getViewModel().getCompanyAnswer(), ((CreditLimitInfoArgs) additionalInfoFragment.lazyInit.getValue()).result.getUadId()), null, SlideHorizontalAnim.SLIDE);
                return unit;
            default:
                KProperty[] properties2 = AdditionalInfoFragment.bindingProperties;
                // This branch returns a new view model rather than Unit, so its caller must cast
                // the result; result and mode both come from the same args object.
                return new AdditionalInfoViewModel(((CreditLimitInfoArgs) additionalInfoFragment.lazyInit.getValue()).result, ((CreditLimitInfoArgs) additionalInfoFragment.lazyInit.getValue()).mode);
        }
    }
}

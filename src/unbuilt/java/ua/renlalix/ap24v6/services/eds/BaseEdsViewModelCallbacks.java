/*
 * Adapts two BaseEdsViewModel handlers to Kotlin Function1. Selector 0 passes a Unit to
 * onEdsInitialized, and any other selector passes a Throwable to onEdsInitFailed.
 */
package ua.renlalix.ap24v6.services.eds;

import kotlin.jvm.functions.Function1;

public final class BaseEdsViewModelCallbacks implements Function1 {
    public final int selector;
    public final BaseEdsViewModel model;

    public BaseEdsViewModelCallbacks(BaseEdsViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0: return BaseEdsViewModel.onEdsInitialized(model, (kotlin.Unit) p0);
            default: return BaseEdsViewModel.onEdsInitFailed(model, (Throwable) p0);
        }
    }
}

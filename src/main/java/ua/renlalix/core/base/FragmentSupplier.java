/*
 * Turns a BaseFragment start or stop action into a no-argument function: id 0 runs the start
 * action, any other id the stop action, and both return Unit.
 */
package ua.renlalix.core.base;

import kotlin.jvm.functions.Function0;

// Shared no-argument callback for BaseFragment; id selects the action.
public final class FragmentSupplier implements Function0 {
    public final int id;
    public final BaseFragment fragment;

    public FragmentSupplier(BaseFragment baseFragment, int i) {
        this.id = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                { BaseFragment.invokeStartAction(this.fragment); return kotlin.Unit.INSTANCE; }
            default:
                { BaseFragment.invokeStopAction(this.fragment); return kotlin.Unit.INSTANCE; }
        }
    }
}

/*
 * Single Observer class that forwards each LiveData change, with its stored callback, to one of
 * six static handlers picked by kind. Kinds 0 and 1 go to BaseViewModelModalScreenFragment, 2 and
 * 3 go to BaseActivity, and 4 and anything else go to BaseFragment.
 */
package ua.renlalix.ap24v6.actualization;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.base.BaseActivity;
import ua.renlalix.core.base.BaseFragment;

public final class FragmentResultObserver implements Observer {

    public final int kind;
    public final Function1 callback;

    public FragmentResultObserver(int i, Function1 cVar) {
        this.kind = i;
        this.callback = cVar;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseViewModelModalScreenFragment.onEventChanged(obj, this.callback);
                return;
            case 1:
                BaseViewModelModalScreenFragment.onValueChanged(obj, this.callback);
                return;
            case 2:
                BaseActivity.onEventChanged(obj, this.callback);
                return;
            case 3:
                BaseActivity.onValueChanged(obj, this.callback);
                return;
            case 4:
                BaseFragment.onEventChanged(obj, this.callback);
                return;
            // Kind 5 lands here, as does any value outside 0 to 4, negatives included, so an
            // unexpected kind is never rejected.
            default:
                BaseFragment.onValueChanged(obj, this.callback);
                return;
        }
    }
}

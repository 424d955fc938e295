/*
 * Observer that passes each new value, together with its callback and the MutableLiveData it
 * holds, to a static handler: kind 0 picks BaseViewModelModalScreenFragment and every other kind
 * picks BaseFragment.
 */
package ua.renlalix.ap24v6.actualization;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.base.BaseFragment;

public final class LiveDataObserver implements Observer {

    public final int kind;
    public final Function1 callback;
    public final MutableLiveData data;

    /**
     * Kind comes last in the argument list, after the callback and the live data.
     */
    public LiveDataObserver(Function1 cVar, MutableLiveData mutableLiveData, int i) {
        this.kind = i;
        this.callback = cVar;
        this.data = mutableLiveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseViewModelModalScreenFragment.onLiveDataChanged(this.callback, this.data, obj);
                return;
            default:
                BaseFragment.onLiveDataChanged(this.callback, this.data, obj);
                return;
        }
    }
}

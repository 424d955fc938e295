/*
 * Forwards every lifecycle event of an observed owner to a BaseFragment handler along with two
 * stored actions; id 0 uses the fragment lifecycle handler and any other id the view lifecycle
 * one.
 */
package ua.renlalix.core.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class FragmentLifecycleObserver implements LifecycleEventObserver {
    public final int id;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * Both actions are handed to the handler unchanged on every event; this class never runs them
     * itself.
     */
    public FragmentLifecycleObserver(Function0 primary, Function0 secondary, int i) {
        this.id = i;
        this.primaryAction = primary;
        this.secondaryAction = secondary;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.id) {
            case 0:
                BaseFragment.handleLifecycleEvent(this.primaryAction, this.secondaryAction, lifecycleOwner, event);
                return;
            default:
                BaseFragment.handleViewLifecycleEvent(this.primaryAction, this.secondaryAction, lifecycleOwner, event);
                return;
        }
    }
}

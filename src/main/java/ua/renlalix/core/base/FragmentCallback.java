/*
 * Wraps five BaseFragment handlers as one-argument functions; the constructor's id picks the
 * handler and the type the argument is cast to.
 */
package ua.renlalix.core.base;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.core.navigation.NavigationCommand;
import ua.renlalix.core.navigation.NavigationOperation;

// Shared callback for BaseFragment; id selects the handler.
public final class FragmentCallback implements Function1 {
    public final int id;
    public final BaseFragment fragment;

    public FragmentCallback(BaseFragment baseFragment, int i) {
        this.id = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 takes a NavigationCommand, 1 and 2 take Unit for close and back events, 3 an Intent
        // to start, and any other id a NavigationOperation; each returns Unit.INSTANCE.
        switch (this.id) {
            case 0:
                { BaseFragment.handleNavigationCommand(this.fragment, (NavigationCommand) obj); return kotlin.Unit.INSTANCE; }
            // Cases 1 and 2 receive Unit, so only the arrival of the event matters, not its value.
            case 1:
                { BaseFragment.handleCloseEvent(this.fragment, (Unit) obj); return kotlin.Unit.INSTANCE; }
            case 2:
                { BaseFragment.handleBackEvent(this.fragment, (Unit) obj); return kotlin.Unit.INSTANCE; }
            case 3:
                { BaseFragment.handleStartActivity(this.fragment, (Intent) obj); return kotlin.Unit.INSTANCE; }
            default:
                { BaseFragment.handleNavigationOperation(this.fragment, (NavigationOperation) obj); return kotlin.Unit.INSTANCE; }
        }
    }
}

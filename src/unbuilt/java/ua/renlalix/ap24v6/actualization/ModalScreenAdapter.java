/*
 * Function1 that routes invoke to one of five static handlers on BaseViewModelModalScreenFragment,
 * chosen by kind, passing the stored fragment and returning the handler's result.
 */
package ua.renlalix.ap24v6.actualization;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.core.navigation.NavigationCommand;
import ua.renlalix.core.navigation.NavigationOperation;

public final class ModalScreenAdapter implements Function1 {

    public final int kind;
    public final BaseViewModelModalScreenFragment fragment;

    public ModalScreenAdapter(BaseViewModelModalScreenFragment baseViewModelModalScreenFragment, int i) {
        this.kind = i;
        this.fragment = baseViewModelModalScreenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument to the type its handler takes: Unit for close and back,
        // then Intent, NavigationOperation or NavigationCommand. A value of another type throws
        // ClassCastException. Kind 4 and any other value reach the command handler.
        switch (this.kind) {
            case 0:
                return BaseViewModelModalScreenFragment.handleCloseEvent(this.fragment, (Unit) obj);
            case 1:
                return BaseViewModelModalScreenFragment.handleBackEvent(this.fragment, (Unit) obj);
            case 2:
                return BaseViewModelModalScreenFragment.handleIntent(this.fragment, (Intent) obj);
            case 3:
                return BaseViewModelModalScreenFragment.handleNavigationOperation(this.fragment, (NavigationOperation) obj);
            default:
                return BaseViewModelModalScreenFragment.handleNavigationCommand(this.fragment, (NavigationCommand) obj);
        }
    }
}

/*
 * An RxJava Consumer that forwards each received value to a Function1 fixed at construction. The
 * integer kind picks the concrete callback class that the function is cast to before it is
 * invoked. The cast happens on every accept, so pairing a kind with a function of another class
 * fails with ClassCastException at delivery, not at construction. Kinds 19 and 21 have no branch
 * and, like any unknown kind, throw UnsupportedOperationException.
 */
package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import unnamed.LambdaDispatcher;
import ua.renlalix.ap24v6.flutterbridge.methods.ActivityCallback;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher;
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel;
import ua.renlalix.ap24v6.services.cardsetting.CreditLimitNavigationAction;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CallbackDispatcher;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRxMapper;
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2;
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationFunction;

public final class ObserverDispatcher implements Consumer {
    /**
     * Selects the branch in accept. Its value must agree with the runtime class of callback.
     */
    public final int kind;
    /**
     * Receives every accepted value. For most kinds its class must match that kind's cast.
     */
    public final Function1 callback;

    /**
     * Nothing here checks that kind and the function's class agree.
     */
    public ObserverDispatcher(int i, Function1 function) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void accept(Object obj) {
        // Most kinds cast and invoke the callback directly. Kind 20 instead passes the callback and
        // the value to a static helper.
        switch (this.kind) {
            // Kinds 0–2 all cast to ViewModelObserver. That object's own kind, not this one,
            // decides whether the value is logged, used to trigger a reload, or ignored.
            case 0:
                ((ViewModelObserver) this.callback).invoke(obj);
                return;
            case 1:
                ((ViewModelObserver) this.callback).invoke(obj);
                return;
            case 2:
                ((ViewModelObserver) this.callback).invoke(obj);
                return;
            case 3:
                ((LambdaDispatcher) this.callback).invoke(obj);
                return;
            case 4:
                ((TemplatesViewModelCallback) this.callback).invoke(obj);
                return;
            case 5:
                ((RepositoryCallback) this.callback).invoke(obj);
                return;
            case 6:
                ((RepositoryCallback) this.callback).invoke(obj);
                return;
            case 7:
                ((ActionDispatcher) this.callback).invoke(obj);
                return;
            case 8:
                ((RepositoryCallback) this.callback).invoke(obj);
                return;
            case 9:
                ((RepositoryCallback) this.callback).invoke(obj);
                return;
            case 10:
                ((RepositoryCallback) this.callback).invoke(obj);
                return;
            case 11:
                ((ActionDispatcher) this.callback).invoke(obj);
                return;
            case 12:
                ((RepositoryCallback) this.callback).invoke(obj);
                return;
            // There is no cast in this branch, so these kinds work with any Function1
            // implementation.
            case 13:
            case 14:
                // The repository's result handler gets the value.
                this.callback.invoke(obj);
                return;
            case 15:
                ((ServiceNavigationFunction) this.callback).invoke(obj);
                return;
            case 16:
                ((ActivityCallback) this.callback).invoke(obj);
                return;
            // As with 13 and 14, the call goes through the Function1 interface without a cast.
            case 17:
            case 18:
                // The administration screen's handler gets the result of its network reset or
                // server change.
                this.callback.invoke(obj);
                return;
            // The callback must be a CreditLimitNavigationAction, or the cast fails before
            // notifyNavigation runs.
            case 20:
                SettingsCardViewModel.Companion.notifyNavigation((CreditLimitNavigationAction) this.callback, obj);
                return;
            case 22:
                ((CallbackDispatcher) this.callback).invoke(obj);
                return;
            case 23:
                ((ServiceNavigationAction2) this.callback).invoke(obj);
                return;
            case 24:
                ((ServiceNavigationAction2) this.callback).invoke(obj);
                return;
            case 25:
                ((ServiceNavigationAction2) this.callback).invoke(obj);
                return;
            case 26:
                ((CreditLimitRxMapper) this.callback).invoke(obj);
                return;
            case 27:
                ((ServiceNavigationAction2) this.callback).invoke(obj);
                return;
            // No ObserverDispatcher of another kind is created.
            default:
                // The message names the bad kind, for example "kind 19".
                throw new UnsupportedOperationException("kind " + this.kind);
        }
    }
}

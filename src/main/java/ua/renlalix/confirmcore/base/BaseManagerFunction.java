package ua.renlalix.confirmcore.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * The steps of the manager's status check: actionId 0 (the delay, a Long) asks for the status, 1
 * (the answer, a String) handles it, any other id handles a successful check.
 */
public final class BaseManagerFunction implements Function1 {
    public final int actionId;
    public final BaseManager manager;

    public BaseManagerFunction(BaseManager manager, int i) {
        this.actionId = i;
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object model) {
        switch (this.actionId) {
            case 0:
                // The delay is over: the status is asked for.
                return this.manager.prepareStatusCheckSingle();
            case 1:
                this.manager.doOnSuccessStatusCheck((String) model);
                return Unit.INSTANCE;
            default:
                // A successful check: the error count starts over and the next check is scheduled.
                this.manager.setErrorCount(0);
                this.manager.setCheckerDisposable(
                        this.manager.getStatusCheckDisposable(this.manager.getPingDelayAfterSuccessSeconds()));
                return Unit.INSTANCE;
        }
    }
}

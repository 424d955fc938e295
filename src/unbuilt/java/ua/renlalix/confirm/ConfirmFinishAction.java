/*
 * Function0 whose kind decides what owner is: kind 0 passes a ConfirmCallbackEvent owner to
 * buildResultIntent and returns its result; any other kind calls clearDataAndFinish on a
 * ConfirmManager owner and returns Unit.
 */
package ua.renlalix.confirm;

import kotlin.Unit;

import ua.renlalix.confirm.shared.ConfirmCallbackEvent;

public final class ConfirmFinishAction implements kotlin.jvm.functions.Function0 {
    // 0: owner is a ConfirmCallbackEvent; otherwise it is a ConfirmManager.
    public final int kind;
    public final Object owner;

    public ConfirmFinishAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // owner is cast by kind, so a mismatched owner and kind throws ClassCastException on
        // invoke.
        if (kind == 0) {
            return ConfirmManagerImpl$ConfirmResponseHandler.buildResultIntent((ConfirmCallbackEvent) owner);
        } else {
            ((ConfirmManager) owner).clearDataAndFinish();
            return Unit.INSTANCE;
        }
    }
}

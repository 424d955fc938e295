/*
 * RxJava Action whose target type depends on switchId. Values 0 and 1 expect a GoogleTapAndPay and
 * run one of its status steps. Any other value expects a CompletableEmitter and completes it.
 */
package ua.renlalix.tapandpay;

import io.reactivex.functions.Action;

public final class TapAndPayRunnable implements Action {

    // Selects which of the bundled actions run() performs.
    public final int switchId;

    public final Object target;

    public TapAndPayRunnable(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.switchId) {
            case 0:
                GoogleTapAndPay.runLoadGooglePayStatusesDone((GoogleTapAndPay) this.target);
                break;
            case 1:
                GoogleTapAndPay.runSetGooglePayStatusesUpdated((GoogleTapAndPay) this.target);
                break;
            default:
                ((io.reactivex.CompletableEmitter) this.target).onComplete();
                break;
        }
    }
}

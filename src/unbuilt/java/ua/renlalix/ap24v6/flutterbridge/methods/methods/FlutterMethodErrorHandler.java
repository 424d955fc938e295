/*
 * TapAndPay error callback that answers a Flutter method call for ActGPayAction. Mode 0 replies
 * through replyExecuteError, and any other mode through replyExecuteFailure. Both get the same
 * result, action and throwable.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods;

import ua.renlalix.tapandpay.TapAndPay;

public final class FlutterMethodErrorHandler implements TapAndPay.OnError {
    public final ActGPayAction action;
    public final FlutterMethodResult result;
    /**
     * Chosen by the creator; onError only checks whether it is 0.
     */
    public final int switching_field;

    public FlutterMethodErrorHandler(FlutterMethodResult flutterMethodResult, ActGPayAction actGPayAction, int i2) {
        this.switching_field = i2;
        this.result = flutterMethodResult;
        this.action = actGPayAction;
    }

    @Override // ua.renlalix.tapandpay.TapAndPay.OnError
    public final void onError(Throwable th) {
        switch (this.switching_field) {
            case 0:
                ActGPayAction.replyExecuteError(this.result, this.action, th);
                return;
            default:
                ActGPayAction.replyExecuteFailure(this.result, this.action, th);
                return;
        }
    }
}

/*
 * Translates a confirm SDK callback event into the app's ConfirmResult: success and error carry
 * their payload over, cancel and timeout map to shared singletons, and a redirect keeps only its
 * destination.
 */
package ua.renlalix.ap24v6.network;

import kotlin.NoWhenBranchMatchedException;

import ua.renlalix.confirm.shared.ConfirmCallbackEvent;

public abstract class ConfirmEventMapper {
    public static final ConfirmResult toConfirmResult(ConfirmCallbackEvent confirmCallbackEvent) {
        if (confirmCallbackEvent instanceof ConfirmCallbackEvent.Success) {
            ConfirmCallbackEvent.Success success = (ConfirmCallbackEvent.Success)confirmCallbackEvent;
            return new ConfirmSuccess(success.getData(), success.getAdditionalData());
        }
        if (confirmCallbackEvent instanceof ConfirmCallbackEvent.Error) {
            ConfirmCallbackEvent.Error error = (ConfirmCallbackEvent.Error)confirmCallbackEvent;
            return new AuthFailure(error.getMessage(), error.getThrowable(), error.getData());
        }
        if (confirmCallbackEvent instanceof ConfirmCallbackEvent.Cancel) {
            return ConfirmCancel.INSTANCE;
        }
        if (confirmCallbackEvent instanceof ConfirmCallbackEvent.Timeout) {
            return ConfirmTimeout.INSTANCE;
        }
        if (confirmCallbackEvent instanceof ConfirmCallbackEvent.Redirect) {
            return new ConfirmDestinationEvent(((ConfirmCallbackEvent.Redirect)confirmCallbackEvent).getDest());
        }
        // Reached for any other event subtype and for null, because instanceof is false for null,
        // so callers must pass one of the five handled kinds.
        throw new NoWhenBranchMatchedException();
    }
}

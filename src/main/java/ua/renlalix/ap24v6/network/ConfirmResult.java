package ua.renlalix.ap24v6.network;

/**
 * What a confirm flow ends with: ConfirmSuccess, AuthFailure, ConfirmCancel, ConfirmTimeout or
 * ConfirmDestinationEvent, mapped from the confirm module's ConfirmCallbackEvent.
 */
public abstract class ConfirmResult extends RetryHolder {
}

package ua.renlalix.ap24.beta.apcore.confirmservise.actions;

import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.SubmitCallback;

/**
 * Work to do before a confirmation answer is sent (a PIN block, a photo upload); it reports to the
 * callback, and the answer goes out on success.
 */
public interface BeforeSubmitAction {

    void apply(SubmitCallback callback);
}

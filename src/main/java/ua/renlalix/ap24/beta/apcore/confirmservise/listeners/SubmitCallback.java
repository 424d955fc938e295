package ua.renlalix.ap24.beta.apcore.confirmservise.listeners;

/**
 * The outcome of the work that must be done before a confirmation answer is sent.
 */
public interface SubmitCallback {

    void onError();

    void onSucceess();
}

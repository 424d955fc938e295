package ua.renlalix.ap24.beta.apcore.api;

/**
 * Requests run together by {@link ApiRequestTask} with their callbacks.
 */
public abstract class Operation {

    protected final ApiRequest[] requests;

    protected Operation(ApiRequest... requests) {
        this.requests = requests;
    }

    public ApiRequest[] getRequests() {
        return requests;
    }

    /** True to POST the requests. */
    public boolean getPost() {
        return false;
    }

    /** Called on the main thread before the requests are sent. */
    public void onStartOperation() {
    }

    /** All requests answered; withoutErrors is true then. */
    public void onPostOperation(ApiRequest[] requests, boolean withoutErrors) {
    }

    /** The operation to run next, or null. */
    public Operation onResumeOperation(ApiRequest[] requests) {
        return null;
    }

    /** An error answer: first checked here, then handed to onResponceError. True when handled. */
    public boolean checkResponsError(int errorCode, String errorDescription) {
        return onResponceError(errorCode, errorDescription);
    }

    public boolean onResponceError(int errorCode, String errorMessage) {
        return onAnyOperationError(errorCode, errorMessage);
    }

    public boolean onAnyOperationError(int errorCode, String errorMessage) {
        return false;
    }

    /** A request did not complete: true when handled. */
    public boolean onOperationFailed() {
        return false;
    }
}

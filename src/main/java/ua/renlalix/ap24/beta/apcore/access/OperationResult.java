package ua.renlalix.ap24.beta.apcore.access;

/**
 * One request to run with its callbacks, as {@link OperationExecutor} runs it. An operation can
 * be stored and run again (after a password check, for example), and an operation's
 * onResumeOperation hands the executor the next one.
 */
public abstract class OperationResult {

    protected final ApiRequestBased request;

    protected OperationResult(ApiRequestBased request) {
        this.request = request;
    }

    public ApiRequestBased getRequest() {
        return request;
    }

    /** Called on the main thread before the request is sent. */
    public void onStartOperation() {
    }

    /**
     * Every error ends here unless a more specific callback handled it. True when handled; false
     * lets the executor show the message.
     */
    public boolean onAnyOperationError(int errorCode, String errorMessage) {
        return false;
    }

    /** No connection: true when handled, false lets the executor report it. */
    public boolean errorInetMissing() {
        return false;
    }

    /** The request did not complete (network or parse failure): true when handled. */
    public boolean onOperationFailed() {
        return false;
    }

    /** Delivers the parsed request to the success callback. */
    abstract void deliverResult(boolean fromCache);

    /** Delivers an error answer of the server; true when handled. */
    abstract boolean deliverError(int errorCode, String errorMessage);

    /** The operation to run after this one succeeded, or null. */
    abstract OperationResult nextOperation();
}

package ua.renlalix.ap24.beta.apcore.access;

/**
 * An operation with typed callbacks for its request: the result, the server's error answer, and
 * the operation to resume with afterwards.
 */
public abstract class ApiResumeOperation<T extends ApiRequestBased> extends OperationResult {

    protected ApiResumeOperation(T request) {
        super(request);
    }

    @SuppressWarnings("unchecked")
    public T getTypedRequest() {
        return (T) request;
    }

    /** The parsed answer; fromCache is true when it came from the cache. */
    public void onPostOperation(T request, boolean fromCache) {
    }

    /** An error answer of the server; by default it goes to onAnyOperationError. */
    public boolean onResponceError(int errorCode, String errorMessage, T request) {
        return onAnyOperationError(errorCode, errorMessage);
    }

    /** The operation to run after a successful answer, or null. */
    public OperationResult onResumeOperation(T request) {
        return null;
    }

    @Override
    void deliverResult(boolean fromCache) {
        onPostOperation(getTypedRequest(), fromCache);
    }

    @Override
    boolean deliverError(int errorCode, String errorMessage) {
        return onResponceError(errorCode, errorMessage, getTypedRequest());
    }

    @Override
    OperationResult nextOperation() {
        return onResumeOperation(getTypedRequest());
    }
}

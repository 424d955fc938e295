package ua.renlalix.ap24.beta.apcore.access;

/**
 * A request of the older screens with its callbacks; run it with {@link OperationExecutor}.
 */
public class ApiOperation<T extends ApiRequestBased> extends ApiResumeOperation<T> {

    /** The action needs a signed-in client. */
    public static final int NO_AUTH = 2;
    /** The server no longer knows the session (code "201"). */
    public static final int SESSION_EXPIRED = 201;
    /** The request did not reach the server or its answer could not be read. */
    public static final int REQUEST_FAILED = -1;

    public ApiOperation(T request) {
        super(request);
    }
}

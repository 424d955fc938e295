package ua.renlalix.ap24.beta.apcore.access;

/**
 * An error answer found while parsing a response, with the server's code.
 */
public class ApiException extends Exception {

    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiException(String message) {
        this(ApiOperation.REQUEST_FAILED, message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}

/*
 * Describes a failed request by a numeric code, with an optional message, the request it came from
 * and any HTTP exception; three negative codes are predefined.
 */
package ua.renlalix.ap24.beta.sdk;

public class NError extends NObject {
    public static final int N_CANCELED = -102;
    public static final int N_REQUEST_HTTP_FAILED = -105;
    public static final int N_REQUEST_NOT_PREPARED = -103;
    public String errorMessage;
    public int errorCode;
    public NRequest request;
    public Exception httpError;

    public NError(int aErrorCode) {
        this.errorCode = aErrorCode;
    }
}

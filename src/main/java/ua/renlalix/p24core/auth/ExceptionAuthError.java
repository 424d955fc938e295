/*
 * Error subtype that carries one exception object in a public final field.
 */
package ua.renlalix.p24core.auth;

public class ExceptionAuthError extends AuthError {
    public final org.apache.commons.lang3.exception.a exception;

    public ExceptionAuthError(org.apache.commons.lang3.exception.a exception) {
        this.exception = exception;
    }
}

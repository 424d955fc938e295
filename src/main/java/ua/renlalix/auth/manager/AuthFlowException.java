/*
 * Unchecked exception that keeps its text in its own public message field.
 */
package ua.renlalix.auth.manager;

public final class AuthFlowException extends RuntimeException {
    public final String message;

    public AuthFlowException(String message) {
        this.message = message;
    }
}

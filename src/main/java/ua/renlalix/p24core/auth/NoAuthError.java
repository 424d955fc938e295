/*
 * Error subtype with one shared INSTANCE meaning no error occurred.
 */
package ua.renlalix.p24core.auth;

public final class NoAuthError extends AuthError {
    public static final NoAuthError INSTANCE = new NoAuthError();
}

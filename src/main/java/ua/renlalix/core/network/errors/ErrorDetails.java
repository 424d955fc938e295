package ua.renlalix.core.network.errors;

/**
 * Server error details.
 *
 * @param code    error code.
 * @param message error message.
 */
public final class ErrorDetails {

    public final String code;

    public final String message;

    /**
     * Both values are stored as given, with no null check.
     */
    public ErrorDetails(String code, String message) {

        this.code = code;
        this.message = message;
    }
}

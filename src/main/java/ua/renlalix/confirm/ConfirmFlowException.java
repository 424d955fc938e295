/*
 * Unchecked exception carrying a raw, untyped List of errors in a public field.
 */
package ua.renlalix.confirm;

import java.util.List;

public final class ConfirmFlowException extends RuntimeException {
    public final List errors;

    public ConfirmFlowException(List errors) {
        this.errors = errors;
    }
}

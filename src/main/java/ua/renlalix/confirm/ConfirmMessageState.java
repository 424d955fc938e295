/*
 * Confirm flow state that wraps one message string, fixed at construction.
 */
package ua.renlalix.confirm;

public final class ConfirmMessageState extends ConfirmStateBase {
    public final String message;

    public ConfirmMessageState(String message) {
        this.message = message;
    }
}

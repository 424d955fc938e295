/*
 * Auth flow state that wraps one message string, fixed at construction.
 */
package ua.renlalix.auth.manager;

public final class ShowMessageState extends AuthFlowState {
    public final String message;

    public ShowMessageState(String message) {
        this.message = message;
    }
}

package ua.renlalix.ap24.beta.apcore.confirmservise.listeners;

import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsBaseDialog;

/**
 * What the confirmation screen does for its steps: shows the progress while an answer is sent,
 * hides it, lets the client retry, and shows the next step.
 */
public interface ConfirmOperations {

    void onConfirmShown();

    void onConfirmHidden();

    void onConfirmRetry();

    /** Shows the step that the server asked for next. */
    void setDialog(CsBaseDialog dialog);

    /** An alternative way to confirm became available. */
    default void onAlternativeShown(Object alternative) {
        onConfirmHidden();
    }
}

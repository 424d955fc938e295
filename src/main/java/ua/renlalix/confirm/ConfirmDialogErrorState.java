/*
 * Confirm flow state that wraps one DialogErrorData; unlike the auth states, its base is not
 * Serializable.
 */
package ua.renlalix.confirm;

import ua.renlalix.confirmcore.DialogErrorData;

public final class ConfirmDialogErrorState extends ConfirmStateBase {
    public final DialogErrorData errorData;

    public ConfirmDialogErrorState(DialogErrorData errorData) {
        this.errorData = errorData;
    }
}

/*
 * Auth flow state that wraps one DialogErrorData, fixed at construction; it inherits Serializable.
 */
package ua.renlalix.auth.manager;

import ua.renlalix.confirmcore.DialogErrorData;

public final class DialogErrorState extends AuthFlowState {
    public final DialogErrorData errorData;

    public DialogErrorState(DialogErrorData errorData) {
        this.errorData = errorData;
    }
}

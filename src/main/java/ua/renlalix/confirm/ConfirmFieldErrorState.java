/*
 * Confirm flow state that wraps one ErrorFieldInfo; unlike the auth states, its base is not
 * Serializable.
 */
package ua.renlalix.confirm;

import ua.renlalix.confirmcore.error.ErrorFieldInfo;

public final class ConfirmFieldErrorState extends ConfirmStateBase {
    public final ErrorFieldInfo fieldInfo;

    public ConfirmFieldErrorState(ErrorFieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
    }
}

/*
 * Auth flow state that wraps one ErrorFieldInfo, fixed at construction; it inherits Serializable.
 */
package ua.renlalix.auth.manager;

import ua.renlalix.confirmcore.error.ErrorFieldInfo;

public final class FieldErrorState extends AuthFlowState {
    public final ErrorFieldInfo fieldInfo;

    public FieldErrorState(ErrorFieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
    }
}

/*
 * Auth flow state that wraps one ScreenData, fixed at construction; it inherits Serializable from
 * AuthFlowState.
 */
package ua.renlalix.auth.manager;

import ua.renlalix.confirmcore.ScreenData;

public final class ReplaceScreenState extends AuthFlowState {
    public final ScreenData screenData;

    public ReplaceScreenState(ScreenData screenData) {
        this.screenData = screenData;
    }
}

/*
 * Auth flow state that wraps one ScreenData, fixed at construction; ResponseHandlerTask checks for
 * this type.
 */
package ua.renlalix.auth.manager;

import ua.renlalix.confirmcore.ScreenData;

public final class ShowScreenState extends AuthFlowState {
    public final ScreenData screenData;

    public ShowScreenState(ScreenData screenData) {
        this.screenData = screenData;
    }
}

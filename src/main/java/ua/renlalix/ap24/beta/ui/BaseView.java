package ua.renlalix.ap24.beta.ui;

import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;

/**
 * The view of a presenter of the older screens: it runs the presenter's requests on its screen.
 */
public interface BaseView {

    /** An executor of the operation on this view's screen. */
    OperationExecutor getAccessController(ApiResumeOperation operation);

    /** Whether the view is on screen, so results may be shown. */
    boolean isActive();
}

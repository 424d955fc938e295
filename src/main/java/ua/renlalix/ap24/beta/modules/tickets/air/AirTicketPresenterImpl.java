/*
 * Base presenter for air-ticket screens that builds request operations and passes their callbacks
 * to a listener only while the view exists and is active. An invalid-session error never reaches
 * the listener and sends an active view back to the main menu instead. doOperation runs an
 * operation through the view's access controller, so view() must not return null when it is
 * called.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.ui.BasePresenter;
import ua.renlalix.ap24.beta.ui.BasePresenterImpl;

public abstract class AirTicketPresenterImpl extends BasePresenterImpl implements AirTicketPresenter {

    public <T> void doOperation(AirTicketPojoProxyCommonOperation<T> operationCommon) {
        // Uses the same flag combination as the city search in AutoCompleteComponentP24Model.
        view().getAccessController(operationCommon).execute(false, true, true, false);
    }

    @Override
    public abstract AirTicketView view();

    @Override
    public <T extends BaseResponse, A> AirTicketPojoProxyCommonOperation<T>
            getAirTicketsPojoProxyCommonOperation(String action, A data, Class responseClass, BasePresenter.Listener<T> listener) {
        return new AirTicketPojoProxyCommonOperation<T>(action, data, responseClass) {

            @Override
            public void onStartOperation() {
                if (AirTicketPresenterImpl.this.view() != null && AirTicketPresenterImpl.this.view().isActive()) {
                    listener.onStartOperation();
                }
            }

            @Override
            public void onPostOperation(T responseModel) {
                if (AirTicketPresenterImpl.this.view() != null && AirTicketPresenterImpl.this.view().isActive()) {
                    listener.onPostOperation(responseModel);
                }
            }

            @Override
            public boolean onAnyOperationError(int errorCode, final String errorMessage) {
                final String INVALID_SESSION = "INVALID_SESSION";
                // A session error returns false after sending an active view to the main menu, and
                // true when no active view exists.
                if (INVALID_SESSION.equals(errorMessage)) {
                    if (AirTicketPresenterImpl.this.view() != null && AirTicketPresenterImpl.this.view().isActive()) {
                        AirTicketPresenterImpl.this.view().backToMainMenu();
                    } else {
                        return true;
                    }
                    return false;
                }
                // For other errors the listener decides the return value; with no active view,
                // true is returned and nobody is told.
                if (AirTicketPresenterImpl.this.view() != null && AirTicketPresenterImpl.this.view().isActive()) {
                    return listener.onAnyOperationError(errorCode, errorMessage);
                }
                return true;
            }
        };
    }

    @Deprecated
    @Override
    public <A, T> PojoRequest<T> getPojoProxyCommonOperation(String action, A data, Class responseClass, BasePresenter.Listener<T> listener) {
        // The generic pojo-proxy path is disabled here, so callers must use
        // getAirTicketsPojoProxyCommonOperation, whose operations carry the session-error
        // handling.
        throw new UnsupportedOperationException();
    }
}

package ua.renlalix.ap24.beta.ui;

import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;

/**
 * A presenter of the older screens: it builds the requests of its view.
 */
public interface BasePresenter {

    /** The outcome of one request. */
    interface Listener<T> {
        void onStartOperation();

        void onPostOperation(T result);

        /** True when the error was handled. */
        boolean onAnyOperationError(int errorCode, String errorMessage);
    }

    BaseView view();

    /** A request of the action with data whose answer maps to responseClass, reported to listener. */
    <A, T> PojoRequest<T> getPojoProxyCommonOperation(String action, A data, Class responseClass, Listener<T> listener);
}

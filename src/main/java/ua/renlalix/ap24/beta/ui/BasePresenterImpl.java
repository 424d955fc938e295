package ua.renlalix.ap24.beta.ui;

import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;

/**
 * Builds the requests of a presenter; their results reach the listener while the view is active.
 */
public abstract class BasePresenterImpl implements BasePresenter {

    private boolean viewActive() {
        return view() != null && view().isActive();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A, T> PojoRequest<T> getPojoProxyCommonOperation(String action, A data, Class responseClass, final Listener<T> listener) {
        return new PojoRequest<T>(action, data, (Class<T>) responseClass) {
            @Override
            public void onStartOperation() {
                if (viewActive()) listener.onStartOperation();
            }

            @Override
            public void onPostOperation(T result) {
                if (viewActive()) listener.onPostOperation(result);
            }

            @Override
            public boolean onAnyOperationError(int errorCode, String errorMessage) {
                return !viewActive() || listener.onAnyOperationError(errorCode, errorMessage);
            }
        };
    }
}

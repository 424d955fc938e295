/*
 * Callback contract for a typed operation: start, success with a result, error with a suggested
 * follow-up action, or cancel.
 */
package dynamic.components.transport;

public interface OnGenericOperationResult<T> {

    enum ERROR_TYPE {
        SHOW_ERROR,
        SHOW_ERROR_REPEAT,
        CANCEL
    }


    void onStart();

    void onSuccess(T result) ;

    void onError(String error, ERROR_TYPE errorAction);

    void onCancel(String error);
}

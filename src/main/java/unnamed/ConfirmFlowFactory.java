/*
 * Holds one set of confirm params and a result callback, and makes AuthViewModel instances from
 * them. createRequest yields variant 0 with ConfirmResultCallback index 0, and createRetryRequest
 * yields variant 1 with index 1. MultiStepRunnable later invokes the same callback with a
 * ConfirmResult or a ConfirmEventWithArgs.
 */
package unnamed;

public final class ConfirmFlowFactory {
    public final ConfirmActivityResultHolderParams config;

    public final kotlin.jvm.functions.Function1 callback;

    public final ConfirmResponseHandler responseHandler;

    public ConfirmFlowFactory(ConfirmActivityResultHolderParams confirmActivityResultHolderParams, kotlin.jvm.functions.Function1 callback, int variant) {
        this.config = confirmActivityResultHolderParams;
        this.callback = callback;
        // Built once per factory from the navigation mapper type of the params.
        this.responseHandler = new ConfirmResponseHandler(confirmActivityResultHolderParams.getNavigationMapperType());
    }

    public final AuthViewModel createRequest() {
        return new AuthViewModel(new ConfirmResultCallback(this, 0), this.config);
    }

    public final AuthViewModel createRetryRequest() {
        return new AuthViewModel(new ConfirmResultCallback(this, 1), this.config, (byte) 0);
    }

    public ConfirmFlowFactory(int variant, kotlin.jvm.functions.Function1 callback) {
        // Starts from default-constructed params.
        this(new ConfirmActivityResultHolderParams(), callback, variant == 1 ? 1 : 0);
    }
}

/*
 * Lets FaceOnHomeViewModel's static error helpers serve as a single callback. invoke passes the
 * stored view model and its argument to one of four helpers, chosen by index, and returns that
 * helper's result.
 */
package ua.renlalix.confirmcore.face_on.home;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class FaceOnHomeErrorHandler implements Function1<Object, Object> {
    /**
     * Primary handling uses 0 for the error and 1 for configuration. Secondary handling uses 2 for
     * configuration and any other value for the error.
     */
    public final int index;

    public final FaceOnHomeViewModel viewModel;

    public FaceOnHomeErrorHandler(FaceOnHomeViewModel faceOnHomeViewModel, int i) {
        this.index = i;
        this.viewModel = faceOnHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // obj is cast before the call, so a mismatched argument throws ClassCastException here
        // rather than inside the helper.
        switch (this.index) {
            case 0:
                return FaceOnHomeViewModel.onPrimaryError(this.viewModel, (Throwable) obj);
            case 1:
                return FaceOnHomeViewModel.configurePrimaryErrors(this.viewModel, (ErrorManagerBuilder) obj);
            case 2:
                return FaceOnHomeViewModel.configureSecondaryErrors(this.viewModel, (ErrorManagerBuilder) obj);
            default:
                return FaceOnHomeViewModel.onSecondaryError(this.viewModel, (Throwable) obj);
        }
    }
}

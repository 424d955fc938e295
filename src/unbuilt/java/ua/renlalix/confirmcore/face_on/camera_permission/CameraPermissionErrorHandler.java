/*
 * Adapts one FaceOnBaseViewModel to a Kotlin Function1 for its error hooks. The index picks which
 * static helper receives the view model and the argument, and that helper's result is returned.
 * Indices 0 and the default expect a Throwable; 1 and 2 expect an ErrorManagerBuilder.
 */
package ua.renlalix.confirmcore.face_on.camera_permission;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class CameraPermissionErrorHandler implements Function1<Object, Object> {
    /**
     * An argument of the wrong type for the chosen index fails with ClassCastException before the
     * helper runs.
     */
    public final int index;

    public final FaceOnBaseViewModel viewModel;

    public CameraPermissionErrorHandler(FaceOnBaseViewModel faceOnBaseViewModel, int i) {
        this.index = i;
        this.viewModel = faceOnBaseViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return FaceOnBaseViewModel.onPrimaryError(this.viewModel, (Throwable) obj);
            case 1:
                return FaceOnBaseViewModel.configurePrimaryErrors(this.viewModel, (ErrorManagerBuilder) obj);
            case 2:
                return FaceOnBaseViewModel.configureSecondaryErrors(this.viewModel, (ErrorManagerBuilder) obj);
            // Every index other than 0, 1 and 2 is treated as the secondary error handler.
            default:
                return FaceOnBaseViewModel.onSecondaryError(this.viewModel, (Throwable) obj);
        }
    }
}

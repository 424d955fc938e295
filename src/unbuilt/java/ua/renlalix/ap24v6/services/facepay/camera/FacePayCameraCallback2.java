/*
 * One Function1 class that stands for several camera view model callbacks, chosen by kind. Kind 0
 * goes back in navigation with a FacePay24PhotosAdded result and returns Unit. Every other kind
 * casts the argument to the type its case expects and returns the result of a static
 * FacePayCameraViewModel helper. The argument must match the kind, or the cast throws
 * ClassCastException.
 */
package ua.renlalix.ap24v6.services.facepay.camera;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsEvent;
import ua.renlalix.core.navigation.NavResult;
import ua.renlalix.core.navigation.RoutesUtilsKt;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoInternetConnectionException;

public final class FacePayCameraCallback2 implements Function1 {
    public final int kind;
    public final FacePayCameraViewModel viewModel;

    public FacePayCameraCallback2(FacePayCameraViewModel facePayCameraViewModel, int i) {
        this.kind = i;
        this.viewModel = facePayCameraViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        FacePayCameraViewModel facePayCameraViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                Unit result = (Unit) obj;
                // Returns to the previous screen and delivers FacePay24PhotosAdded as the
                // navigation result.
                RoutesUtilsKt.getNavRouter2(facePayCameraViewModel).backWithResult(new NavResult(PaymentsSettingsEvent.FacePay24PhotosAdded));
                return Unit.INSTANCE;
            case 1:
                NoInternetConnectionException error = (NoInternetConnectionException) obj;
                return FacePayCameraViewModel.handleNoInternetError(facePayCameraViewModel, error);
            case 2:
                Bitmap it = (Bitmap) obj;
                return FacePayCameraViewModel.setCurrentBitmap(facePayCameraViewModel, it);
            case 3:
                NetworkResponseErrorException error2 = (NetworkResponseErrorException) obj;
                return FacePayCameraViewModel.handleHttpError(facePayCameraViewModel, error2);
            case 4:
                String it2 = (String) obj;
                return FacePayCameraViewModel.buildRegisterRequest(facePayCameraViewModel, it2);
            case 5:
                // The only case that passes its argument on without a cast.
                return FacePayCameraViewModel.advanceAfterUpload(facePayCameraViewModel, obj);
            case 6:
                ErrorManagerBuilder errorBuilder = (ErrorManagerBuilder) obj;
                return FacePayCameraViewModel.registerErrorHandlers(facePayCameraViewModel, errorBuilder);
            // Covers kind 7 and any other unknown kind, treating the argument as a Bitmap to
            // preview.
            default:
                Bitmap it3 = (Bitmap) obj;
                return FacePayCameraViewModel.showPreview(facePayCameraViewModel, it3);
        }
    }
}

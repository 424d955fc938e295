/*
 * Stands for three markets view model callbacks, chosen by kind. Kind 0 passes a Throwable to
 * onMarketsError, kind 1 passes the loaded list to onMarketsLoaded, and any other kind passes an
 * ErrorManagerBuilder to onAnyError. Each case returns the helper's result.
 */
package ua.renlalix.ap24v6.services.facepay.markets;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class FacePayMarketsCallback implements Function1 {
    public final int kind;
    public final FacePayMarketsViewModel viewModel;

    public FacePayMarketsCallback(FacePayMarketsViewModel facePayMarketsViewModel, int i) {
        this.kind = i;
        this.viewModel = facePayMarketsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        FacePayMarketsViewModel facePayMarketsViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                return FacePayMarketsViewModel.onMarketsError(facePayMarketsViewModel, it);
            case 1:
                // A raw List; its element type is not checked here.
                List list = (List) obj;
                return FacePayMarketsViewModel.onMarketsLoaded(facePayMarketsViewModel, list);
            default:
                ErrorManagerBuilder errorBuilder = (ErrorManagerBuilder) obj;
                return FacePayMarketsViewModel.onAnyError(facePayMarketsViewModel, errorBuilder);
        }
    }
}

/*
 * Adapts static handlers of BaseScannerViewModel to a Kotlin Function1. $r8$classId fixes which
 * handler invoke calls, the argument is cast to that handler's type, and the handler's return
 * value is passed back unchanged.
 */
package ua.renlalix.ap24v6.services.scanner;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.qr.QrApiResponseModel;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ScannerViewModelCallback implements Function1 {
    public final int $r8$classId;
    public final BaseScannerViewModel viewModel;

    public ScannerViewModelCallback(BaseScannerViewModel baseScannerViewModel, int classId) {
        this.$r8$classId = classId;
        this.viewModel = baseScannerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseScannerViewModel baseScannerViewModel = this.viewModel;
        // Id 0 takes a QrApiResponseModel, ids 1 and 2 a Throwable, id 3 and the default an
        // ErrorManagerBuilder, and id 4 a ScanResult; any other argument type throws
        // ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return BaseScannerViewModel.deliverQrApiResponse(baseScannerViewModel, (QrApiResponseModel) obj);
            case 1:
                return BaseScannerViewModel.onAuthError(baseScannerViewModel, (Throwable) obj);
            case 2:
                return BaseScannerViewModel.onQrApiFailure(baseScannerViewModel, (Throwable) obj);
            case 3:
                return BaseScannerViewModel.handleQrApiErrors(baseScannerViewModel, (ErrorManagerBuilder) obj);
            case 4:
                return BaseScannerViewModel.startScanning(baseScannerViewModel, (ScanResult) obj);
            default:
                return BaseScannerViewModel.configureErrors(baseScannerViewModel, (ErrorManagerBuilder) obj);
        }
    }
}

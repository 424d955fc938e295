/*
 * Adapts one-argument Kotlin callbacks to static handlers of the detailed archive view model. The
 * mode is fixed at construction. Modes 0 to 4 handle, in order, error registration, a received
 * ticket status, a received wallet bean, a timeout and a general status error. Any other mode
 * passes a subscription Disposable to markTicketBuying. The return value is whatever the chosen
 * handler returns.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class DetailedViewModelCallback implements Function1 {
    public final int mode;
    public final TrainTicketsArchiveDetailedViewModel viewModel;

    public DetailedViewModelCallback(
            final TrainTicketsArchiveDetailedViewModel viewModel,
            final int n) {
        this.mode = n;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // Each case casts the argument to the type its handler expects. For example, a mode-3
        // instance receiving anything but a TimeoutException throws ClassCastException.
        switch (mode) {
            case 0:
                return TrainTicketsArchiveDetailedViewModel.registerTicketStatusErrors(viewModel, (ErrorManagerBuilder) o);
            case 1:
                return TrainTicketsArchiveDetailedViewModel.onTicketStatusReceived(viewModel, (TrainTicketsArchivePackBean) o);

           case 2:
               return TrainTicketsArchiveDetailedViewModel.onGpayWalletReceived(viewModel, (TrainTicketsArchiveGpayWalletBean) o);
            case 3:
                return TrainTicketsArchiveDetailedViewModel.setTimeoutTicketState(viewModel, (TimeoutException) o);
            case 4:
                return TrainTicketsArchiveDetailedViewModel.onTicketStatusError(viewModel, (Throwable) o);
            default:
               return TrainTicketsArchiveDetailedViewModel.markTicketBuying(viewModel, (io.reactivex.disposables.Disposable) o);
        }
    }
}

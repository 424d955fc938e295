/*
 * Dispatches one-argument callbacks into static handlers of
 * TrainTicketsArchiveTicketPageViewModel. The handler is picked by the type set at construction
 * and receives the held view model plus the argument. Types 0 to 3 handle a wallet result, a
 * refund receipt error, a refund result and a refund receipt file; any other type extends an error
 * manager builder for refund receipt errors.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import java.io.File;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveGpayWalletBean;
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveRefundTicketBean;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TicketPageViewModelCallback implements Function1 {
    public final int type;
    public final TrainTicketsArchiveTicketPageViewModel viewModel;

    public TicketPageViewModelCallback(TrainTicketsArchiveTicketPageViewModel trainTicketsArchiveTicketPageViewModel, int type) {
        this.type = type;
        this.viewModel = trainTicketsArchiveTicketPageViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type that the chosen handler expects, so a type that does
        // not match the argument throws ClassCastException, and the handler's return value becomes
        // the callback's result.
        switch (this.type) {
            case 0:
                return TrainTicketsArchiveTicketPageViewModel.handleGpayWalletResult(this.viewModel, (TrainTicketsArchiveGpayWalletBean) obj);
            case 1:
                return TrainTicketsArchiveTicketPageViewModel.handleRefundReceiptError(this.viewModel, (Throwable) obj);
            case 2:
                return TrainTicketsArchiveTicketPageViewModel.handleRefundResult(this.viewModel, (TrainTicketsArchiveRefundTicketBean) obj);
            case 3:
                return TrainTicketsArchiveTicketPageViewModel.handleRefundReceiptFile(this.viewModel, (File) obj);
            default:
                return TrainTicketsArchiveTicketPageViewModel.extendRefundReceiptErrors(this.viewModel, (ErrorManagerBuilder) obj);
        }
    }
}

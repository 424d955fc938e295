/*
 * Turns the detail view model's two error helpers into one-argument callbacks. Type 0 hands a
 * Throwable to handleErrorThrowable; any other type hands an ErrorManagerBuilder to
 * configureErrorManager. Each returns the helper's result.
 */
package ua.renlalix.ap24v6.services.train.detail;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TrainDetailErrorCallback implements Function1 {
    public final int type;
    public final TrainTicketDetailViewModel viewModel;

    public TrainDetailErrorCallback(TrainTicketDetailViewModel trainTicketDetailViewModel, int type) {
        this.type = type;
        this.viewModel = trainTicketDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return TrainTicketDetailViewModel.handleErrorThrowable(this.viewModel, (Throwable) obj);
            default:
                return TrainTicketDetailViewModel.configureErrorManager(this.viewModel, (ErrorManagerBuilder) obj);
        }
    }
}

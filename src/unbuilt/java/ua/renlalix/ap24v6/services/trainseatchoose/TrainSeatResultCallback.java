/*
 * Callback that passes either a loaded train info or a network error to a static handler of
 * TrainSeatChooseViewModel, along with the captured view model.
 */
package ua.renlalix.ap24v6.services.trainseatchoose;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;

public final class TrainSeatResultCallback implements Function1 {
    public final int type;
    public final TrainSeatChooseViewModel viewModel;

    public TrainSeatResultCallback(TrainSeatChooseViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            // Type 0 expects a TrainInfoBean on success and type 1 a network error from the train
            // info request. Any other type treats the argument as a network error from the places
            // request.
            case 0:
                return TrainSeatChooseViewModel.loadTrainInfoSuccess(viewModel, (TrainInfoBean) o);
            case 1:
                return TrainSeatChooseViewModel.onTrainInfoNetworkError(viewModel, (NetworkResponseErrorException) o);
            default:
                return TrainSeatChooseViewModel.onPlacesNetworkError(viewModel, (NetworkResponseErrorException) o);
        }
    }
}

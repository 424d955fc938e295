/*
 * Callback that routes one outcome of the train info or places loading to a static handler of
 * TrainSeatChooseViewModel. It passes along the view model and train number captured at
 * construction, and the type picks both the handler and how the argument is cast.
 */
package ua.renlalix.ap24v6.services.trainseatchoose;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TrainSeatChooseErrorCallback implements Function1 {
    public final int type;
    public final TrainSeatChooseViewModel viewModel;
    public final String trainNumber;

    public TrainSeatChooseErrorCallback(TrainSeatChooseViewModel viewModel, String trainNumber, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.trainNumber = trainNumber;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            // Type 0 expects an ErrorManagerBuilder describing train info errors.
            case 0: {
                String str = trainNumber;
                ErrorManagerBuilder errorManagerBuilder = (ErrorManagerBuilder) o;
                return TrainSeatChooseViewModel.loadTrainInfoErrors(viewModel, str, errorManagerBuilder);
            }
            // Type 1 expects the Throwable of a failed places load.
            case 1: {
                Throwable e = (Throwable) o;
                return TrainSeatChooseViewModel.onPlacesLoadFailure(viewModel, trainNumber, e);
            }
            // Every other type treats the argument as the loaded TrainPlaceDataBean. An argument
            // of a mismatched class throws ClassCastException.
            default: {
                String str = trainNumber;
                TrainPlaceDataBean bean = (TrainPlaceDataBean) o;
                return TrainSeatChooseViewModel.onPlacesLoaded(viewModel, str, bean);
            }
        }
    }
}

/*
 * One-argument callback bound to a train search view model that routes by kind to static lambda
 * helpers, casting the argument to the type each helper expects. Kinds 0 to 7 cover train load
 * errors, preparing loaded tickets and train error configuration, then the extended search's error
 * handling, result mapping, error fallback, sorting and error configuration. Kind 8 and the
 * default pass the search view model to helpers of the prices uploader class, which configure and
 * log price load errors.
 */
package ua.renlalix.ap24v6.services.train.search;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class TrainTicketsSearchCallback implements Function1 {
    public final int kind;
    public final TrainTicketsSearchViewModel viewModel;

    public TrainTicketsSearchCallback(TrainTicketsSearchViewModel trainTicketsSearchViewModel, int kind) {
        this.kind = kind;
        this.viewModel = trainTicketsSearchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throwable kinds are 0, 3, 5 and the default, list kinds are 1, 4 and 6, and builder
        // kinds are 2, 7 and 8. An argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return TrainTicketsSearchViewModel.handleTrainLoadError$lambda$5(this.viewModel, (Throwable) obj);
            case 1:
                return TrainTicketsSearchViewModel.prepareLoadedTickets$lambda$16(this.viewModel, (List) obj);
            case 2:
                return TrainTicketsSearchViewModel.configureTrainErrors$lambda$3(this.viewModel, (ErrorManagerBuilder) obj);
            case 3:
                return TrainTicketsSearchViewModel.handleExtendedSearchError$lambda$35(this.viewModel, (Throwable) obj);
            case 4:
                return TrainTicketsSearchViewModel.mapExtendedSearchResult$lambda$34(this.viewModel, (List) obj);
            case 5:
                return TrainTicketsSearchViewModel.fallbackExtendedSearchError$lambda$39(this.viewModel, (Throwable) obj);
            case 6:
                return TrainTicketsSearchViewModel.sortExtendedSearchItems$lambda$37(this.viewModel, (List) obj);
            case 7:
                return TrainTicketsSearchViewModel.configureExtendedSearchErrors$lambda$29(this.viewModel, (ErrorManagerBuilder) obj);
            case 8:
                return TrainTicketsSearchViewModel.PricesAdditionalUploader.configurePriceLoadErrors$lambda$10$lambda$7(this.viewModel, (ErrorManagerBuilder) obj);
            default:
                return TrainTicketsSearchViewModel.PricesAdditionalUploader.logPriceLoadError$lambda$0(this.viewModel, (Throwable) obj);
        }
    }
}

/*
 * A single Function1 class stands in for many view model callbacks. The action code fixed at
 * construction picks one of fourteen static TrainStartViewModel helpers. invoke casts its argument
 * to the type that helper expects, such as a List, Throwable, TrainTicketsInitBean, Station or
 * ErrorManagerBuilder. It returns the helper's result unchanged.
 */
package ua.renlalix.ap24v6.services.train.start;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.models.Station;
import ua.renlalix.ap24v6.services.train.models.TrainTicketsInitBean;
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPopularRoutesBean;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class StartViewModelCallback implements Function1 {
    // Selects which view model callback this function forwards to.
    public final int action;
    public final TrainStartViewModel viewModel;

    public StartViewModelCallback(TrainStartViewModel trainStartViewModel, int i) {
        this.action = i;
        this.viewModel = trainStartViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        TrainStartViewModel trainStartViewModel = this.viewModel;
        // Codes 0 to 12 each pick one helper, and any other value goes to the popular routes
        // preset helper. The code and the argument type must match, since a wrong pairing throws
        // ClassCastException on the cast.
        switch (this.action) {
            // Codes are not grouped by source: for example, cards use 0 and 7, and the to-station
            // search uses 6 and 8.
            case 0:
                return TrainStartViewModel.onCardsLoaded$lambda$33(trainStartViewModel, (List) obj);
            case 1:
                return TrainStartViewModel.onPopularRoutesErrorHandled$lambda$25(trainStartViewModel, (Throwable) obj);
            case 2:
                return TrainStartViewModel.onInitDataLoaded$lambda$21(trainStartViewModel, (TrainTicketsInitBean) obj);
            case 3:
                return TrainStartViewModel.onInitDataError$lambda$19(trainStartViewModel, (Throwable) obj);
            case 4:
                return TrainStartViewModel.onClosestStationErrorHandled$lambda$11(trainStartViewModel, (Throwable) obj);
            case 5:
                return TrainStartViewModel.onPopularRoutesError$lambda$24(trainStartViewModel, (ErrorManagerBuilder) obj);
            case 6:
                return TrainStartViewModel.onStationToSearchResult$lambda$7(trainStartViewModel, (List) obj);
            case 7:
                return TrainStartViewModel.onCardsError$lambda$35(trainStartViewModel, (Throwable) obj);
            case 8:
                return TrainStartViewModel.onStationToSearchError$lambda$8(trainStartViewModel, (Throwable) obj);
            case 9:
                return TrainStartViewModel.onClosestStationLoaded$lambda$12(trainStartViewModel, (Station) obj);
            case 10:
                return TrainStartViewModel.onClosestStationError$lambda$16(trainStartViewModel, (ErrorManagerBuilder) obj);
            case 11:
                return TrainStartViewModel.onStationFromSearchResult$lambda$3(trainStartViewModel, (List) obj);
            case 12:
                return TrainStartViewModel.onStationFromSearchError$lambda$4(trainStartViewModel, (Throwable) obj);
            // Example: codes 13 and -1 both reach this branch and expect a
            // TrainTicketsPopularRoutesBean.
            default:
                return TrainStartViewModel.onPopularRoutesPreSet$lambda$28(trainStartViewModel, (TrainTicketsPopularRoutesBean) obj);
        }
    }
}

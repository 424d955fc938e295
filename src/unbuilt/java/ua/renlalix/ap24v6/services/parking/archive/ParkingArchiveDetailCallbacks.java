/*
 * Function object that hands one result to a ParkingArchiveDetailViewModel handler picked by kind
 * and returns its Unit. Kind 0 takes an Exception, 1 and 3 take item lists for onItemsLoaded and
 * onMoreItemsLoaded, 2 takes a ParkingPlace, 4 takes a ParkingPaymentsArchive, and any other kind
 * takes an ErrorManagerBuilder for configureErrorManager. Each cast must match the kind, or it
 * throws ClassCastException.
 */
package ua.renlalix.ap24v6.services.parking.archive;

import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace;
import java.util.ArrayList;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class ParkingArchiveDetailCallbacks implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ParkingArchiveDetailViewModel viewModel;

    public ParkingArchiveDetailCallbacks(ParkingArchiveDetailViewModel parkingArchiveDetailViewModel, int i10) {
        this.kind = i10;
        this.viewModel = parkingArchiveDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit errorResult;
        kotlin.Unit itemsResult;
        kotlin.Unit placeResult;
        kotlin.Unit moreItemsResult;
        kotlin.Unit archiveResult;
        kotlin.Unit errorManagerResult;
        // The six locals only name each branch's result, and exactly one is assigned per call.
        switch (this.kind) {
            case 0:
                errorResult = ParkingArchiveDetailViewModel.onError(this.viewModel, (Exception) obj);
                return errorResult;
            case 1:
                itemsResult = ParkingArchiveDetailViewModel.onItemsLoaded(this.viewModel, (ArrayList) obj);
                return itemsResult;
            case 2:
                placeResult = ParkingArchiveDetailViewModel.onParkingPlaceLoaded(this.viewModel, (ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace) obj);
                return placeResult;
            case 3:
                moreItemsResult = ParkingArchiveDetailViewModel.onMoreItemsLoaded(this.viewModel, (ArrayList) obj);
                return moreItemsResult;
            case 4:
                archiveResult = ParkingArchiveDetailViewModel.onArchiveLoaded(this.viewModel, (ParkingPaymentsArchive) obj);
                return archiveResult;
            // Kinds 5 and up, and negatives, all reach configureErrorManager, so this one callback
            // covers every kind not listed above.
            default:
                errorManagerResult = ParkingArchiveDetailViewModel.configureErrorManager(this.viewModel, (ErrorManagerBuilder) obj);
                return errorManagerResult;
        }
    }
}

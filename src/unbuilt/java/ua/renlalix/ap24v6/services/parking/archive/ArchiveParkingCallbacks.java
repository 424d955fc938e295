/*
 * Function object that forwards a loaded value to one ArchiveParkingViewModel handler chosen by
 * kind and returns that handler's Unit. Kind 0 passes a list to onItemsLoaded, 1 passes a list to
 * onMoreItemsLoaded, and 2 passes a ParkingPaymentsArchive to onArchiveLoaded.
 */
package ua.renlalix.ap24v6.services.parking.archive;

import java.util.ArrayList;

public final class ArchiveParkingCallbacks implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ArchiveParkingViewModel viewModel;

    public ArchiveParkingCallbacks(ArchiveParkingViewModel archiveParkingViewModel, int i10) {
        this.kind = i10;
        this.viewModel = archiveParkingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit result;
        switch (this.kind) {
            case 0:
                result = ArchiveParkingViewModel.onItemsLoaded(this.viewModel, (ArrayList) obj);
                return result;
            case 1:
                result = ArchiveParkingViewModel.onMoreItemsLoaded(this.viewModel, (ArrayList) obj);
                return result;
            case 2:
                result = ArchiveParkingViewModel.onArchiveLoaded(this.viewModel, (ParkingPaymentsArchive) obj);
                return result;
            // Every kind above 2 lands here, so the value must be a Long; anything else, such as
            // an ArrayList sent with a wrong kind, throws ClassCastException.
            default:
                result = ArchiveParkingViewModel.onIdReceived(this.viewModel, (Long) obj);
                return result;
        }
    }
}

/*
 * Function object with no input that returns one of three values built by
 * ParkingArchiveDetailViewModel, chosen by kind: 0 gives the primary value, 1 the secondary, and
 * any other kind the tertiary.
 */
package ua.renlalix.ap24v6.services.parking.archive;

public final class ParkingArchiveDetailGetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ParkingArchiveDetailViewModel viewModel;

    public ParkingArchiveDetailGetter(ParkingArchiveDetailViewModel parkingArchiveDetailViewModel, int i10) {
        this.kind = i10;
        this.viewModel = parkingArchiveDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ParkingArchiveDetailViewModel.createPrimaryValue(this.viewModel);
            case 1:
                return ParkingArchiveDetailViewModel.createSecondaryValue(this.viewModel);
            // Kinds 2, 5 and -1 all end here.
            default:
                return ParkingArchiveDetailViewModel.createTertiaryValue(this.viewModel);
        }
    }
}

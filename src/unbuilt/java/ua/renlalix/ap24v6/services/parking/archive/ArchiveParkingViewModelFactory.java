/*
 * Lazy factory for ArchiveParkingFragment. Each invoke builds a new object with no caching, so the
 * fragment gets one instance only if invoke is called once.
 */
package ua.renlalix.ap24v6.services.parking.archive;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import ua.renlalix.ap24v6.services.parking.ArchiveInputData;

// Creates the view model (kind 0) or the abonement adapter (any other kind) for the fragment.
public final class ArchiveParkingViewModelFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ArchiveParkingFragment owner;

    public ArchiveParkingViewModelFactory(ArchiveParkingFragment archiveParkingFragment, int i10) {
        this.kind = i10;
        this.owner = archiveParkingFragment;
    }

    @Override
    public final Object invoke() {
        ArchiveParkingViewModel viewModelParkingArchive;
        ParkingAbonementAdapter adapterAbonement;
        ArchiveParkingFragment archiveParkingFragment = this.owner;
        switch (this.kind) {
            case 0:
                // The input data is the getValue() of M2.b applied to the fragment's bindArg
                // helper, cast to ArchiveInputData, so a value of any other type throws
                // ClassCastException here.
                viewModelParkingArchive = new ArchiveParkingViewModel(null, null, (ArchiveInputData) M2.b(new ArchiveParkingFragment$_get_initViewModel_$lambda$2$$inlined$bindArg$1(archiveParkingFragment)).getValue(), 3, null);
                return viewModelParkingArchive;
            default:
                // The adapter's actions go to an ArchiveActionHandler of kind 2, bound to the same
                // fragment.
                adapterAbonement = new ParkingAbonementAdapter(new ArchiveActionHandler(archiveParkingFragment, 2));
                return adapterAbonement;
        }
    }
}

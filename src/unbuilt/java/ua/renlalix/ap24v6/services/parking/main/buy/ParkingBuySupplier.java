/*
 * Provides two no-argument callbacks for ParkingBuyBottomFragment, picked by kind: kind 0
 * registers the fragment's view model with the shared CardsSyncBaseHolder instance, and any other
 * kind builds a fresh ParkingBuyBottomViewModel from the fragment's parking model.
 */
package ua.renlalix.ap24v6.services.parking.main.buy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder;

public final class ParkingBuySupplier implements Function0 {
    public final int kind;
    public final ParkingBuyBottomFragment parkingBuyBottomFragment;

    public ParkingBuySupplier(ParkingBuyBottomFragment parkingBuyBottomFragment, int i) {
        this.kind = i;
        this.parkingBuyBottomFragment = parkingBuyBottomFragment;
    }

    @Override
    public final Object invoke() {
        // The fragment reference is fixed, but getViewModel and getParkingModel are called only
        // when invoke runs, so they return whatever the fragment holds at that moment.
        ParkingBuyBottomFragment fragment = this.parkingBuyBottomFragment;
        switch (this.kind) {
            case 0:
                {
                    CardsSyncBaseHolder.getInstance().register(fragment.getViewModel());
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Kotlin default-arguments constructor: the first parameter keeps its default
                    return new ParkingBuyBottomViewModel(null, fragment.getParkingModel(), 1, null);
                }
        }
    }
}

/*
 * Function object that routes one value into ParkingRepository.request. Its kind is fixed at
 * construction and picks the request name, and every call returns Unit.
 */
package ua.renlalix.ap24v6.services.parking;

// Sends the received value to the repository under the request name selected by kind.
public final class ParkingDataLoader implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ParkingRepository loader;

    public ParkingDataLoader(ParkingRepository parkingRepository, int kind) {
        this.kind = kind;
        this.loader = parkingRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ParkingRepository.request(this.loader, obj, "get_abonement_cities");
                return kotlin.Unit.INSTANCE;
            case 1:
                ParkingRepository.request(this.loader, obj, "get_all_parking_places");
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, negatives included, so kind 2 and kind 7 both
            // send "get_cities".
            default:
                ParkingRepository.request(this.loader, obj, "get_cities");
                return kotlin.Unit.INSTANCE;
        }
    }
}

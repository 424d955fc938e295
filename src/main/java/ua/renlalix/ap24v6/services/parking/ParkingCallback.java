package ua.renlalix.ap24v6.services.parking;

import io.reactivex.Single;
import java.util.List;
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel;
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity;
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace;
import ua.renlalix.ap24v6.services.transfer.BasketAddResult;

/**
 * The parking requests the screens' view models send (ParkingRepository sends them).
 */
public interface ParkingCallback {

    /** The client's car numbers. */
    Single<java.util.ArrayList<String>> getCars();

    /** The cities with parking, cached and fresh. */
    CachedResult<List<ParkingCity>> getCities();

    /** Every parking place, cached and fresh. */
    CachedResult<List<ParkingPlace>> getAllParkingPlaces();

    /** The client's parkings and abonements. */
    Single<ParkingPaymentsArchive> getPaymentsArchive();

    /** One parking place with its current price. */
    Single<ParkingPlace> getParkingPlaceById(String parkingId);

    /** Puts the parking payment of model into the basket. */
    Single<BasketAddResult> getParkingBuyStatus(ParkingConfirmModel model);

    /** Confirms the basket items; gives the reference of the payment to confirm. */
    Single<String> confirmBasket(List<BasketAddResult> items);
}

package ua.renlalix.ap24v6.services.parking;

/**
 * Declares no methods, so it serves only as a type.
 */
public interface ParkingCallback {

}

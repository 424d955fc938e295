package ua.renlalix.ap24v6.services.parking.main.utils

/**
 * The parking helpers the main parking screen keeps a slot for ([ParkingMainFragment.parkingUtils]);
 * the screen reads none of them yet.
 */
class ParkingUtils

/*
 * Reads and writes needShowParkingBoarding through the ParkingPrefs.needShowBoarding delegate.
 */
package ua.renlalix.ap24v6.services.parking

class ParkingBoardingPrefs() {

    var needShowParkingBoarding by ParkingPrefs.needShowBoarding

    fun isNeedShowParkingBoarding() = needShowParkingBoarding

}

package ua.renlalix.ap24v6.services.parking

class ParkingBoardingPrefs() {

    /**
     * The delegate is read anew on every call, not once at construction.
     */
    var needShowParkingBoarding by ParkingPrefs.needShowBoarding

    fun isNeedShowParkingBoarding() = needShowParkingBoarding

}

/*
 * Static holder for the parking onboarding flag kept in the app's shared preferences, and for its
 * ParkingBoardingPrefs helper. Both are built once, in field order, when the class is first
 * initialized.
 */
package ua.renlalix.ap24v6.services.parking;

import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.core.utils.storage.BooleanPrefDelegate;

public abstract class ParkingPrefs {

    public static final BooleanPrefDelegate needShowBoarding = new BooleanPrefDelegate(
            CoreApplication.Companion.getInstance().getSharedPreferences(), "needShowParkingBoarding", true,
            true);

    /** Made after needShowBoarding, whose delegate it takes when built. */
    public static final ParkingBoardingPrefs helper = new ParkingBoardingPrefs();
}

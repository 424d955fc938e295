package ua.renlalix.ap24.beta;

import android.app.Activity;

import ua.renlalix.ap24.beta.apcore.Navigator;

/**
 * Leaves the older screens for the app's main menu.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void openMenu(Activity activity) {
        Navigator.attachActivity(activity);
        Navigator.goToMainMenu();
    }

    /** Back to the app's home screen from an older screen (after a payment, ...). */
    public static void goHome(Activity activity) {
        openMenu(activity);
    }
}

package ua.renlalix.ap24.beta.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.Navigator;

/**
 * The device's position for the map screens: the last fix of the GPS or the network, and a prompt
 * to turn location on.
 */
public final class GpsLocator {

    private static final GpsLocator instance = new GpsLocator();

    private GpsLocator() {
    }

    public static GpsLocator getInstance() {
        return instance;
    }

    /**
     * The last known position (the newer of the GPS and network fixes); a location at 0, 0 when
     * none is known or allowed, after showing errorMessage when it is not empty. With withNetwork
     * false only the GPS fix counts.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(boolean withNetwork, String errorMessage) {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
            best = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (withNetwork) {
                Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (best == null || (network != null && network.getTime() > best.getTime())) best = network;
            }
        } catch (SecurityException e) {
            DebugLog.logException(e);
        }
        if (best == null) {
            if (errorMessage != null && !errorMessage.isEmpty()) Navigator.showMessage(errorMessage);
            best = new Location(LocationManager.GPS_PROVIDER);
        }
        return best;
    }

    /**
     * Offers to turn location on when it is off; onCancel runs when the client declines. With
     * finishOnCancel the activity closes then.
     */
    public static void checkGps(final Activity activity, final boolean finishOnCancel, final Runnable onCancel) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.gps_disabled)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) onCancel.run();
                    if (finishOnCancel) activity.finish();
                })
                .show();
    }
}

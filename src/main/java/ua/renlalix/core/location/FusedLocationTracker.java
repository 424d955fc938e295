/*
 * Asks Google Play Services for location updates for a listener passed to the base class. The
 * constructor builds the client and one callback object. startUpdates sends a low-power request
 * only when hasLocationPermission passes for the stored context, and does nothing otherwise.
 * stopUpdates hands that same callback instance back to the client, so both calls must share the
 * field.
 */
package ua.renlalix.core.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

/**
 * Трекер на базі Google Play Services.
 */
public final class FusedLocationTracker extends LocationHelperBase {

    public final Context context;

    public final com.google.android.gms.internal.location.a locationClient;

    public final com.telrotro.safe_device.MockLocation.a locationCallback;

    public FusedLocationTracker(Context context, LocationListener listener) {
        super(listener);
        this.context = context;
        // Touches the location services class before the client is created.
        Object ignored = LocationServices.API;
        this.locationClient = new com.google.android.gms.internal.location.a(context, null,
                com.google.android.gms.internal.location.a.k, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.locationCallback = new com.telrotro.safe_device.MockLocation.a(this, 3);
    }

    @Override
    public final void startUpdates() {
        if (hasLocationPermission(this.context)) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(Priority.PRIORITY_LOW_POWER);
            // Updates come about every 30 s but may arrive as often as every 5 s; with 3000.0f
            // metres, movement under 3 km yields no update.
            locationRequest.setInterval(30000L);
            locationRequest.setFastestInterval(5000L);
            locationRequest.setSmallestDisplacement(3000.0f);
            // Looper.myLooper() is the calling thread's looper, and it is null on a thread that
            // has none.
            this.locationClient.g(locationRequest, this.locationCallback, Looper.myLooper());
        }
    }

    @Override
    public final void stopUpdates() {
        this.locationClient.f(this.locationCallback);
    }
}

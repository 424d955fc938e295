// Stands in for an obfuscated library class: the fused location client, built on the served FusedLocationProviderClient.
package com.google.android.gms.internal.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

public class a {

    /** The location services API the client is built for. */
    public static final Api<Api.ApiOptions.NoOptions> k = LocationServices.API;

    private final FusedLocationProviderClient client;

    /** A client bound to activity when given, else to context; api, options and settings are the defaults of k. */
    public a(Context context, Activity activity, Object api, Object options, Object settings) {
        client = activity != null
                ? LocationServices.getFusedLocationProviderClient(activity)
                : LocationServices.getFusedLocationProviderClient(context);
    }

    /** The last known location. */
    public Task<Location> e() {
        return client.getLastLocation();
    }

    /** Stops the updates sent to callback. */
    public Task<Void> f(LocationCallback callback) {
        return client.removeLocationUpdates(callback);
    }

    /** Sends location updates for request to callback on looper. */
    public Task<Void> g(LocationRequest request, LocationCallback callback, Looper looper) {
        return client.requestLocationUpdates(request, callback, looper);
    }
}

/*
 * Holds a context and a state holder and, when constructed, builds a location client from the
 * com.google.android.gms location classes plus a LocationRequest. The request asks for updates
 * every 10 seconds and accepts them as often as every 5 seconds. A MockLocationCallback is created
 * with this instance and 0 when the object is made.
 */
package com.telrotro.safe_device.MockLocation;

import android.content.Context;

import androidx.compose.runtime.Q;

import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.j;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.c;

public final class MockLocationClient {
    public final Context context;
    public final Q stateHolder;
    public final com.google.android.gms.internal.location.a fusedClient;
    public final LocationRequest locationRequest;
    /**
     * Field initializers run before the constructor body, so this exists before fusedClient and
     * locationRequest are assigned.
     */
    public final MockLocationCallback locationCallback = new MockLocationCallback(this, 0);

    public MockLocationClient(Context context, Q stateHolder) {
        this.context = context;
        this.stateHolder = stateHolder;
        // Reading this static field makes sure the location services class is initialized
        int locationServicesValue = c.a;
        com.google.android.gms.common.api.b apiOptions = d.C;
        j apiSettings = j.c;
        h api = com.google.android.gms.internal.location.a.k;
        fusedClient = new com.google.android.gms.internal.location.a(context, null, api, apiOptions, apiSettings);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        // Intervals are in milliseconds: 10000 gives 10 s between updates and 5000 sets a lower
        // bound of 5 s.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
    }
}

package com.zalvevio.geolocator.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

/** Location client interface. */
public interface j {
  void e(
      Activity activity, r resultCallback, com.zalvevio.geolocator.errors.a errorCallback);

  void d(
      com.zalvevio.geolocator.g callback, com.zalvevio.geolocator.g errorCallback);

  void f();

  /**
   * Returns true if the location service is enabled, false otherwise.
   *
   * @return location service state.
   */
  static boolean a(Context context) {
    // Get locationManager to check whether GPS or Network provider is enabled
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    boolean gpsLocationEnabled;
    boolean networkLocationEnabled;

    // Either provider being enabled counts as enabled; both are queried even when GPS is on.
    gpsLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    networkLocationEnabled =
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    // Return Location Service Status
    return gpsLocationEnabled || networkLocationEnabled;
  }

  void b(final a callback);

  /**
   * Returning true stops the result from reaching any other client, so return true only for
   * results this client handled.
   */
  boolean c(int requestCode, int resultCode);
}

/*
 * Drives location through the Play Services client held in c_2, using requests built from the
 * settings in f_2. The constructor also creates a q, a random request code e and the c instance b.
 * e() stores the callbacks and starts a settings check on a request from g(); T and b0 receive
 * success and failure. An activity result carrying code e reaches c(), which on RESULT_OK calls
 * h() to start the q tracker and request updates with b. f() undoes both steps.
 */
package com.zalvevio.geolocator.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import androidx.camera.core.impl.b0;
import androidx.media3.exoplayer.source.T;

import com.bumptech.glide.load.resource.bitmap.G;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.security.SecureRandom;

/** Location client which uses the fused location provider from the Google Play Services. */
public final class e implements j {

  public final Context a_3;
  public final q d_2;
  /**
   * Request code drawn once per instance. c() acts only on activity results carrying this code.
   */
  public final int e;
  /**
   * The same instance is passed to c_2.g in h() and to c_2.f in f(), so the updates removed are
   * the ones that were requested.
   */
  public final c b;

  /** The client used to request location updates. */
  public final com.google.android.gms.internal.location.a c_2;

  /** A set of settings to be used in the location requests. */
  public final m f_2;

  /**
   * h and g stay null until e() stores them, and c() needs both before it restarts updates.
   */
  public r h;
  public com.zalvevio.geolocator.errors.a g;

  public e(Context context, m settings) {
    this.a_3 = context;
    int locationConstant = com.google.android.gms.location.c.a;
    com.google.android.gms.common.api.b apiOptions = com.google.android.gms.common.api.d.C;
    com.google.android.gms.common.api.j apiSettings = com.google.android.gms.common.api.j.c;
    this.c_2 =
        new com.google.android.gms.internal.location.a(
            context, null, com.google.android.gms.internal.location.a.k, apiOptions, apiSettings);
    this.f_2 = settings;
    this.d_2 = new q(context, settings);

    synchronized (this) {
      // nextInt(65536) yields a value from 0 to 65535.
      this.e = new SecureRandom().nextInt(65536);
    }

    // Built last, so the this handed to c already has a_3, c_2, f_2, d_2 and e assigned.
    this.b = new c(this, settings, context);
  }

  /**
   * With null settings, the library defaults apply: create() below API 33, and a builder interval
   * of 0 ms from API 33 on.
   */
  public static LocationRequest g(m settings) {

    // Initialize the location request instance
    final LocationRequest locationRequest;

    // Below API 33, the request is configured through setters on create(); from API 33 on, it is
    // built with LocationRequest.Builder.
    if (Build.VERSION.SDK_INT < 33) {
      locationRequest = LocationRequest.create();
      if (settings != null) {
        int priority;
        // lowest, low and medium map to the matching power priorities, and every other accuracy
        // value gets PRIORITY_HIGH_ACCURACY.
        switch (settings.a) {
          case lowest:
            priority = LocationRequest.PRIORITY_NO_POWER;
            break;
          case low:
            priority = LocationRequest.PRIORITY_LOW_POWER;
            break;
          case medium:
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            break;
          default:
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
            break;
        }
        locationRequest.setPriority(priority);
        locationRequest.setInterval(settings.c);
        // The fastest interval is half the interval, using integer division when settings.c is an
        // integer type. Example: settings.c 10000 ms gives 5000 ms.
        locationRequest.setFastestInterval(settings.c / 2);
        locationRequest.setSmallestDisplacement(settings.b);
      }
    } else {
      // The 0 passed here is the interval, and it is overwritten whenever settings is non-null.
      final LocationRequest.Builder builder = new LocationRequest.Builder(0);
      if (settings != null) {
        int priority;
        switch (settings.a) {
          case lowest:
            priority = LocationRequest.PRIORITY_NO_POWER;
            break;
          case low:
            priority = LocationRequest.PRIORITY_LOW_POWER;
            break;
          case medium:
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            break;
          default:
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
            break;
        }
        builder.setPriority(priority);
        builder.setIntervalMillis(settings.c);
        // Here the minimum update interval equals the interval, so 10000 ms stays 10000 ms, unlike
        // the half used below API 33.
        builder.setMinUpdateIntervalMillis(settings.c);
        builder.setMinUpdateDistanceMeters(settings.b);
      }
      locationRequest = builder.build();
    }

    return locationRequest;
  }

  @Override
  public final void b(final a callback) {
    int locationConstant = com.google.android.gms.location.c.a;
    com.google.android.gms.common.api.b apiOptions = com.google.android.gms.common.api.d.C;
    com.google.android.gms.common.api.j apiSettings = com.google.android.gms.common.api.j.c;
    final com.google.android.gms.common.api.k client =
        new com.google.android.gms.auth.api.signin.a(
            a_3, null, com.google.android.gms.internal.location.a.k, apiOptions, apiSettings);

    // No location request is added, unlike the check in e().
    final LocationSettingsRequest locationSettingsRequest =
        new LocationSettingsRequest.Builder().build();

    // Builds the API call that checks the location settings.
    final aws.smithy.kotlin.runtime.serde.json.f callBuilder =
        aws.smithy.kotlin.runtime.serde.json.f.d();
    callBuilder.c = new G(locationSettingsRequest, 5);
    callBuilder.b = 2426;
    // The task's result goes to T(callback, 7).
    client.d(0, callBuilder.b()).a(new T(callback, 7));
  }

  @Override
  public final boolean c(int requestCode, int resultCode) {
    // Results with any other request code are ignored and return false, leaving them for other
    // listeners.
    if (requestCode == this.e) {
      if (resultCode == Activity.RESULT_OK) {
        // All three must be set. If any is null, the match returns false without starting updates
        // or reporting an error.
        if (f_2 != null && h != null && g != null) {
          h(f_2);
          return true;
        }
      } else if (g != null) {
        // Example: a matching code with RESULT_CANCELED reports locationServicesDisabled through
        // g, and the method still returns false.
        g.b(com.zalvevio.geolocator.errors.c.locationServicesDisabled);
      }
    }

    return false;
  }

  @Override
  public final void d(
      final com.zalvevio.geolocator.g callback,
      final com.zalvevio.geolocator.g errorCallback) {
    final com.google.android.gms.tasks.r locationTask = c_2.e();

    // The success listener runs on executor k.a. The failure listener is registered without an
    // executor.
    locationTask.f(com.google.android.gms.tasks.k.a, new T(callback, 9));
    locationTask.c(new T(errorCallback, 10));
  }

  @Override
  public final void e(
      Activity activity, r callback, com.zalvevio.geolocator.errors.a errorCallback) {
    // Stored before the check so that c() can resume with them after an activity result.
    this.h = callback;
    this.g = errorCallback;

    final LocationRequest locationRequest = g(f_2);
    final LocationSettingsRequest locationSettingsRequest =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
    int locationConstant = com.google.android.gms.location.c.a;
    com.google.android.gms.common.api.b apiOptions = com.google.android.gms.common.api.d.C;
    com.google.android.gms.common.api.j apiSettings = com.google.android.gms.common.api.j.c;
    final com.google.android.gms.common.api.k checkLocationSettingsAction =
        new com.google.android.gms.auth.api.signin.a(
            a_3, null, com.google.android.gms.internal.location.a.k, apiOptions, apiSettings);
    final aws.smithy.kotlin.runtime.serde.json.f callBuilder =
        aws.smithy.kotlin.runtime.serde.json.f.d();
    callBuilder.c = new G(locationSettingsRequest, 5);
    callBuilder.b = 2426;
    final com.google.android.gms.tasks.r checkLocationSettingsResponseTask =
        checkLocationSettingsAction.d(0, callBuilder.b());

    // Success goes to T(this, 8), and failure goes to b0, which receives this, the activity and
    // the error callback.
    checkLocationSettingsResponseTask.f(com.google.android.gms.tasks.k.a, new T(this, 8));

    checkLocationSettingsResponseTask.c(new b0(this, activity, 5, errorCallback));
  }

  @Override
  public final void f() {
    final q nmeaTracker = this.d_2;
    // The q listeners are removed only when q.c is set and a LocationManager exists. Both removals
    // must pass the same q.d and q.e objects that were registered.
    if (nmeaTracker.c != null) {
      final LocationManager locationManager = nmeaTracker.b;
      if (locationManager != null) {
        locationManager.removeNmeaListener(nmeaTracker.d);
        locationManager.unregisterGnssStatusCallback(nmeaTracker.e);
        nmeaTracker.j = false;
      }
    }
    // This runs even when the q step was skipped, so client updates tied to b are always removed.
    c_2.f(b);
  }

  public final void h(m settings) {
    final LocationRequest locationRequest = g(settings);

    // The q tracker is started before updates are requested.
    d_2.b();
    // Passing the main Looper means update callbacks to b run on the main thread.
    c_2.g(locationRequest, b, Looper.getMainLooper());
  }
}

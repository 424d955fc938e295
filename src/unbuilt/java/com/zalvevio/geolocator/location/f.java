/*
 * Picks the location client and fans activity results out to registered clients. a() returns l
 * when forced, when the availability check throws NoClassDefFoundError, or when it does not report
 * SUCCESS; otherwise it returns e. onActivityResult asks each client in order and stops at the
 * first that handles the result.
 */
package com.zalvevio.geolocator.location;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

public final class f implements PluginRegistry.ActivityResultListener {

  public static f b;
  /**
   * As a CopyOnWriteArrayList, the list can change while onActivityResult iterates, because the
   * loop walks a snapshot.
   */
  public final CopyOnWriteArrayList<j> a = new CopyOnWriteArrayList<>();

  public static j a(Context context, boolean forceAndroidManager, m settings) {
    if (forceAndroidManager) return new l(context, settings);
    final boolean supportsGps;
    try {
      supportsGps =
          com.google.android.gms.common.c.e_2
              .c(context, com.google.android.gms.common.d.a)
              == ConnectionResult.SUCCESS;
    } catch (NoClassDefFoundError error) {

      return new l(context, settings);
    }
    return supportsGps
        ? new e(context, settings)
        : new l(context, settings);
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
    for (j listener : this.a) {
      final boolean handled = listener.c(requestCode, resultCode);
      if (handled) return true;
    }

    return false;
  }
}

/*
 * Reports once, through a Boolean callback, whether the app was updated since the last launch. It
 * compares launchTime with a time saved in the activity state bundle.
 */
package ua.renlalix.core.utils;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public final class LastLaunchChecker
{

  public long launchTime;

  public Function1 callback;

  public final void checkUpdatedSinceLastLaunch(Bundle bundle)
  {
    if (bundle == null)
    {
      Function1 callback = this.callback;
      if (callback != null) {
        callback.invoke(Boolean.FALSE);
      }
      this.callback = null;
      return;
    }
    long lastLaunchTime = bundle.getLong("lastLaunchTime", -1L);
    boolean isUpdatedSinceLastLaunch = false;
    // Example: launchTime 2000 with a saved 1000 gives true; a missing key (-1) or a saved 2000
    // gives false.
    if ((lastLaunchTime != -1L) && (launchTime > lastLaunchTime)) {
      isUpdatedSinceLastLaunch = true;
    }

    Function1 callback = this.callback;
    if (callback != null) {
      callback.invoke(isUpdatedSinceLastLaunch);
    }

    // Clearing the callback makes later checks report to nobody.
    this.callback = null;
  }

  public final long getLastLaunchTime()
  {
    return launchTime;
  }

  /** The first activity's saved state is checked once: the callback set in onCreated hears the result. */
  public final void onActivityCreate(Bundle bundle)
  {
    checkUpdatedSinceLastLaunch(bundle);
  }

  public final void onActivityCreated(Bundle bundle)
  {
    checkUpdatedSinceLastLaunch(bundle);
  }
}

// Stands in for an R8-merged lambda class: kind 1 is the activity callbacks that keep the app's current activity.
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ua.renlalix.ap24v6.AppLifecycleTracker;

public final class k0 implements Application.ActivityLifecycleCallbacks {
    private final AppLifecycleTracker tracker;

    public k0(AppLifecycleTracker tracker, int kind) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        tracker.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (tracker.activity == activity) tracker.activity = null;
    }
}

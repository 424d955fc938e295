/*
 * Ties app-wide lifecycle tracking together: the constructor registers a new ScreenLockTracker
 * with the process-wide lifecycle, keeps it in lifecycleObserver, then registers activity
 * lifecycle callbacks built with this tracker and the value 1.
 */
package ua.renlalix.ap24v6;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.measurement.internal.k0;

public final class AppLifecycleTracker implements DefaultLifecycleObserver {
	/**
	 * Not set by the constructor, so it is null until other code assigns it.
	 */
	public Activity activity;
	public final ScreenLockTracker lifecycleObserver;

	public AppLifecycleTracker(App app) {
		ScreenLockTracker screenLockTracker = new ScreenLockTracker(app);
		ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(screenLockTracker);
		this.lifecycleObserver = screenLockTracker;
		app.registerActivityLifecycleCallbacks(new k0(this, 1));
	}
}

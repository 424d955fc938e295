/*
 * Counts live activities as creations minus destructions and, on a lifecycle ON_STOP event, runs
 * the onBackground callback only when that count is zero. The two interfaces meet in
 * activityCount: the Application.ActivityLifecycleCallbacks methods change it, and the
 * LifecycleObserver method reads it. The tracker must therefore be registered both with the
 * Application and with a Lifecycle before the callback can ever fire.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ua.renlalix.core.logger.LoggerFactory;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Creations minus destructions. The count is accurate only if the tracker is registered before
     * the first activity is created; otherwise destroying earlier activities drives it below zero.
     */
    public int activityCount;
    public androidx.camera.camera2.internal.g onBackground;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.activityCount++;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        this.activityCount--;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        if (activity != null) {
            activity.getClass().getName().startsWith("ua.renlalix.ap24");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            activity.getClass().getName().startsWith("ua.renlalix.ap24");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // A stop while any created activity is still alive (count 1 or more) is ignored. The
        // callback runs only after every counted activity has been destroyed.
        if (this.activityCount == 0) {
            LoggerFactory.INSTANCE.getInstance().v("all activities destroyed");
            // The field is read into a local once, so the null check and the run call use the same
            // reference.
            androidx.camera.camera2.internal.g callback = this.onBackground;
            if (callback != null) {
                callback.run();
            }
        }
    }
}

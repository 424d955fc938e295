/*
 * Tracks whether the app has gone to the background, counting only activities whose class name
 * starts with a given prefix. Activity callbacks set a started flag when a matching activity
 * starts and clear it when one stops. The process-wide ON_STOP event then marks the app collapsed
 * only if no matching activity is marked started at that moment. register wires both sources, and
 * the state reads collapsed until a matching activity first starts.
 */
package ua.renlalix.ap24.beta;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class ActivitiesCollapsingWatcher implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private String classNamePrefix;
    private boolean collapsed = true;
    /**
     * A single flag, not a count of started activities: the latest start or stop of any matching
     * activity decides it.
     */
    private boolean activityStarted = false;

    public ActivitiesCollapsingWatcher(String classNamePrefix) {
        this.classNamePrefix = classNamePrefix;
    }

    private boolean matchesPrefix(Activity activity) {
        // Null activities never match, and a null prefix makes startsWith throw; with prefix
        // "ua.renlalix.", FragmentEnvironment's class name matches.
        return activity != null && activity.getClass().getName().startsWith(classNamePrefix);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        if (matchesPrefix(activity)) {
            activityStarted = true;
            collapsed = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) {
        if (matchesPrefix(activity)) {
            activityStarted = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }

    /**
     * Reached through the generated adapter on the process stop event; collapsed stays false while
     * a matching activity is still marked started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        if (!activityStarted) {
            collapsed = true;
        }
    }
}

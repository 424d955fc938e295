/*
 * Dispatches process lifecycle events to the watcher without reflection, and only a non-onAny
 * ON_STOP event reaches onAppBackgrounded. When a MethodCallsLogger is given, the call goes ahead
 * only if the logger approves it; with no logger it always runs.
 */
package ua.renlalix.ap24.beta;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ActivitiesCollapsingWatcher_LifecycleAdapter implements GeneratedAdapter {
    final ActivitiesCollapsingWatcher watcher;

    ActivitiesCollapsingWatcher_LifecycleAdapter(ActivitiesCollapsingWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns at once because the watcher has no handler for every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                watcher.onAppBackgrounded();
            }
        }
    }
}

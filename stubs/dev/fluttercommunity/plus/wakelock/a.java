// Stand-in for the wakelock_plus plugin's API object (dev.fluttercommunity.plus.wakelock.a), which is not served:
// it keeps the screen of its activity on while the wakelock is enabled.
package dev.fluttercommunity.plus.wakelock;

import android.app.Activity;
import android.view.WindowManager;
import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;

public final class a {
    public Activity activity;

    public void toggle(ToggleMessage message) {
        if (activity == null) throw new IllegalStateException("Wakelock needs an activity");
        if (Boolean.TRUE.equals(message.enable)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public IsEnabledMessage isEnabled() {
        if (activity == null) throw new IllegalStateException("Wakelock needs an activity");
        int flags = activity.getWindow().getAttributes().flags;
        return new IsEnabledMessage((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}

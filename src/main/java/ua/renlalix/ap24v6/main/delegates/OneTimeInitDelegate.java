/*
 * Syncs the push token once per process, on the first onCreate that reaches any instance, using a
 * static flag. Configuration changes go to f4.a, and the other callbacks are empty.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.f4;

import ua.renlalix.ap24v6.channels.ChannelManager;
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;

public final class OneTimeInitDelegate implements ActivityDelegate {

    /**
     * This flag is shared by every instance and lives as long as the loaded class, so it resets
     * only in a fresh process.
     */
    public static boolean initialized = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity activity) {
        f4.a(configuration, activity);
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundel) {
        if (!initialized) {
            ChannelManager.getPushManager().syncPushToken();
            // The flag is set after the sync call, so if syncPushToken throws, the next onCreate
            // tries again.
            initialized = true;
        }
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }
}

/*
 * Ties activity lifecycle events to two app-wide singletons. On create, the bundle goes to the
 * application's app-circle lifecycle helper. On start, session settings are asked to check expiry
 * while no session is active. Configuration changes go to f4.a, and the remaining callbacks are
 * empty.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.f4;

import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;
import ua.renlalix.p24core.utils.SessionSettings;

public final class AppCircleDelegate implements ActivityDelegate {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity l) {
        f4.a(configuration, l);
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundel) {
        CoreApplication.Companion companion = CoreApplication.Companion;
        // The bundle is forwarded unchanged, including when it is null.
        companion.getInstance().getAppCircleLifeHelper().onActivityCreated(bundel);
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
        SessionSettings sessionSettings = SessionSettings.Instance;
        // The expiry check runs only while the session is inactive, so an active session is left
        // untouched on every start.
        if (!sessionSettings.isSessionActive()) {
            sessionSettings.checkSessionExpiry();
        }
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }
}

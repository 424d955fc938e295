/*
 * Checks on create whether a bundled check drawable can be loaded. If loading throws or returns
 * null, the launch is treated as side loading. It then reports UpdateType.SIDE_LOADING through
 * L.a, logs a side_loading event through a RemoteLogger built on the confirm service, and finishes
 * the activity. Configuration changes go to f4.a, and the other callbacks are empty.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.f4;
import com.google.android.gms.internal.mlkit_vision_text_common.L;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.updateapp.UpdateType;
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;
import ua.renlalix.confirmcore.shared.RemoteLogger;

public final class SideLoadingDelegate implements ActivityDelegate {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity l) {
        f4.a(configuration, l);
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundel) {
        boolean imageFound = false;
        try {
            // getDrawable with a null theme throws when the resource cannot be found or read. The
            // empty catch swallows any exception and leaves imageFound false.
            int i = R.drawable.sideload_dummy_check_image;
            Object drawable = activity.getResources().getDrawable(i, null);
            imageFound = drawable != null;
        } catch (Exception unused) {
        }
        // A missing or unreadable check image is handled as side loading
        if (!imageFound) {
            L.a(activity, UpdateType.SIDE_LOADING);
            // The remote log is written before finish, so the event is recorded on every
            // side-loading path.
            RemoteLogger.create(ServiceLocator.getConfirmService(), "side_loading", null, 2).log(null, "side_loading");
            // The activity is finished only on this path, and a successful image load leaves
            // onCreate with no effect.
            activity.finish();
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

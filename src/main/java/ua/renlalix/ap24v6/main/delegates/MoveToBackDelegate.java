/*
 * On create, sends the whole task to the background when the launching intent carries a true
 * moveToBack extra. Configuration changes go to f4.a, and the other callbacks are empty.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.f4;

import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;

public final class MoveToBackDelegate implements ActivityDelegate {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity l) {
        f4.a(configuration, l);
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundel) {
        // A missing extra defaults to false, so launches without it stay in front.
        if (activity.getIntent().getBooleanExtra("moveToBack", false)) {
            // Passing true moves the task back whether or not this activity is the task's root.
            activity.moveTaskToBack(true);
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

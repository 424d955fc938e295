/*
 * Reacts to results and configuration changes for an activity. A result with request code 134434
 * reopens the analytics page at the position the provider reports as current. Configuration
 * changes go to f4.a with the activity, and the other callbacks do nothing.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.f4;

import ua.renlalix.core.navigation.AnalyticsProvider;
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;

public final class AnalyticsResultDelegate implements ActivityDelegate {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 134434 counts, and the result code and intent are ignored, so a
        // cancelled result reopens the page just like a successful one.
        if (requestCode == 134434) {
            AnalyticsProvider analyticsProvider = AnalyticsProvider.INSTANCE;
            // The position is read from the same shared provider instance and passed straight back
            // to its openPage.
            analyticsProvider.openPage(analyticsProvider.getCurrentPosition());
        }
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundle) {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity l) {
        f4.a(configuration, l);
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

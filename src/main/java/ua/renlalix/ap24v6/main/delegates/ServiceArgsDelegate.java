/*
 * On create, passes the launch intent's service_args string to N.a, using an empty string when the
 * extra is absent. It also reacts to shared flags in U around pause and resume. On pause, when U.a
 * is set, U.a is called with U.c. On resume, when both U.a and U.b are set, the ongoing-call
 * notification is stopped. Configuration changes go to f4.a.
 */
package ua.renlalix.ap24v6.main.delegates;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.mlkit_vision_common.f4;
import com.google.android.gms.internal.mlkit_vision_text_common.N;
import com.google.android.gms.internal.mlkit_vision_text_common.U;

import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferNotifications;
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate;

public final class ServiceArgsDelegate implements ActivityDelegate {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration, FragmentActivity l) {
        f4.a(configuration, l);
    }

    @Override
    public final void onCreate(FragmentActivity activity, Bundle bundel) {
        String stringExtra = activity.getIntent().getStringExtra("service_args");
        // Substituting an empty string means N.a never receives null, even for intents launched
        // without service_args.
        if (stringExtra == null) {
            stringExtra = "";
        }
        N.a(activity, stringExtra);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onPause() {
        // The call is skipped entirely while U.a is false.
        if (U.a) {
            U.a(U.c);
        }
    }

    @Override
    public final void onResume() {
        // Both flags must be true, so resuming with only one of them set keeps the notification.
        if (U.a && U.b) {
            // Back in the app during the call: its ongoing-call notification is no longer needed.
            CallOfferNotifications.stopOngoingCallNotification();
        }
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

package ua.renlalix.ap24v6.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.internal.mlkit_vision_text_common.r0;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.reauth.ReAuthActivity;
import ua.renlalix.p24core.auth.AuthSuccess;
import ua.renlalix.p24core.auth.LauncherProvider;

/** What the area's screens need beside the shared BankSession: their session restore answered. */
final class TravelSession {

    private TravelSession() {
    }

    /**
     * Hosts [screen]'s launchers in an activity (as its fragment does through r0), runs [start] and answers the session
     * restore the screen asks for.
     */
    static FragmentActivity hostWithRestoredSession(LauncherProvider screen, Runnable start) throws Exception {
        return hostWithRestoredSession(screen, start, true);
    }

    /** As above; [restore]: whether the screen asks for a session restore at all. */
    static FragmentActivity hostWithRestoredSession(LauncherProvider screen, Runnable start, boolean restore) throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = controller.get();
        r0.c(host, screen);
        controller.start().resume();
        start.run();
        if (restore) answerRestore(host);
        return host;
    }

    /**
     * Answers the session restore that a screen hosted in [host] asks for (ReAuthActivity) with the result that screen
     * gives after the client's password: AuthSuccess. The re-auth screen itself is the log-in area's job.
     */
    static void answerRestore(FragmentActivity host) throws Exception {
        BankSession.await("session restore asked for", () -> {
            Intent next = shadowOf(host).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(host).peekNextStartedActivityForResult().intent;
            return next != null && ReAuthActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent restore = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(restore, Activity.RESULT_OK, new Intent().putExtra("session_callback_event", new AuthSuccess(null)));
    }
}

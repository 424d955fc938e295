package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.reauth.ReAuthActivity;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;
import ua.renlalix.p24core.utils.SessionSettings;

/**
 * Session resume: the app comes back with its stored session after the session's time (20 minutes) passed; the
 * session turns EXPIRED and the Flutter side asks to resume it (needReAuth) with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionResumeTest {

    /** The client logged in long ago; the app starts again. Returns the launcher activity. */
    static Activity comeBackLater(Context app) throws Exception {
        SessionSettings.INSTANCE.setLastLoginTime(1L);
        Activity main = BankSession.startApp(app).get();
        assertEquals(AuthLevel.EXPIRED, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
        return main;
    }

    /** The re-auth screen that the app started (the other activities started meanwhile passed over). */
    static Intent reAuthScreen() throws InterruptedException {
        Intent[] started = new Intent[1];
        BankSession.await("the re-auth screen", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(ReAuthActivity.class.getName());
        });
        return started[0];
    }

    /**
     * Resumes the session with the password on the re-auth screen (proxy/reauth), after a wrong one if [wrongFirst];
     * returns needReAuth's answer.
     */
    static Object resume(Activity main, boolean wrongFirst) throws Exception {
        AtomicReference<Object> answer = BankSession.hostSend("needReAuth", new HashMap<String, Object>());
        Intent started = reAuthScreen();
        Activity reAuth = Robolectric.buildActivity(ReAuthActivity.class, started).setup().get();
        if (wrongFirst) {
            // A wrong password is refused on the field; the screen stays.
            LoginTest.submitPassword(reAuth, "Wrong1");
            BankSession.await("the refusal", () -> LoginTest.showsText(reAuth.getWindow().getDecorView(), "Wrong password"));
            assertFalse(reAuth.isFinishing());
        }
        LoginTest.submitPassword(reAuth, BankSession.PASSWORD);
        BankSession.await("the re-auth screen closed", reAuth::isFinishing);
        shadowOf(main).receiveResult(started, shadowOf(reAuth).getResultCode(), shadowOf(reAuth).getResultIntent());
        BankSession.await("needReAuth's answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void anExpiredSessionResumesWithThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();
        Activity main = comeBackLater(app);

        assertEquals(Boolean.TRUE, resume(main, true));
        assertEquals(AuthLevel.FULL, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
        assertEquals(sid, SessionData.INSTANCE.getSid());
        assertEquals(200, LogoutTest.cardsCode(s.url, sid, SessionData.INSTANCE.getAccessToken()));
    }

    @Test
    public void aSessionTheServerEndedGoesToTheLogIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        // The session ended at the bank meanwhile (logged out elsewhere).
        s.call("POST", "logout", null);
        Activity main = comeBackLater(app);

        // The stand-in refuses the session: the screen closes, Flutter is told so, and the app wants a full log-in.
        assertEquals(Boolean.FALSE, resume(main, false));
        assertEquals(AuthLevel.NO_AUTH, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
    }
}

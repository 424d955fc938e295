package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.reauth.ReAuthActivity;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.auth.login.LoginFragment;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;
import ua.renlalix.p24core.utils.SessionSettings;

/**
 * Re-auth (needReAuth): while the session's time (20 minutes) runs, the client confirms it with the password on the
 * re-auth screen (proxy/reauth); once it has passed, the session turns EXPIRED and the client logs in again from the
 * phone field, which resumes the session the server still holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionResumeTest {

    /**
     * Confirms the session with the password on the re-auth screen that needReAuth opens, after a wrong one if
     * [wrongFirst]; returns needReAuth's answer.
     */
    static Object reAuth(Activity main, boolean wrongFirst) throws Exception {
        AtomicReference<Object> answer = BankSession.hostSend("needReAuth", new HashMap<String, Object>());
        Activity reAuth = LoginTest.startedScreen(main);
        assertEquals(ReAuthActivity.class, reAuth.getClass());
        if (wrongFirst) {
            // A wrong password is refused on the field; the screen stays.
            LoginTest.submitPassword(reAuth, "Wrong1");
            LoginTest.awaitText(reAuth, "Wrong password");
            assertFalse(reAuth.isFinishing());
        }
        LoginTest.submitPassword(reAuth, BankSession.PASSWORD);
        BankSession.await("the re-auth screen closed", reAuth::isFinishing);
        LoginTest.returnResult(main, reAuth);
        BankSession.await("needReAuth's answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void theSessionIsConfirmedWithThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();

        assertEquals(Boolean.TRUE, reAuth(BankSession.startApp(app).get(), true));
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

        // The stand-in refuses the session: the screen closes, Flutter is told so, and the app wants a full log-in.
        assertEquals(Boolean.FALSE, reAuth(BankSession.startApp(app).get(), false));
        assertEquals(AuthLevel.NO_AUTH, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
    }

    @Test
    public void anExpiredSessionResumesAfterThePhoneAndPassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();
        // The client comes back long after the log-in: the app starts with the session EXPIRED.
        SessionSettings.INSTANCE.setLastLoginTime(1L);
        Activity main = BankSession.startApp(app).get();
        assertEquals(AuthLevel.EXPIRED, ((SessionStateStore) SessionDataProvider.getInstance()).getState());

        AtomicReference<Object> answer = BankSession.hostSend("needReAuth", new HashMap<String, Object>());
        Activity auth = LoginTest.startedScreen(main);
        BankSession.await("the log-in form", () -> LoginTest.shown(auth) instanceof LoginFragment);
        LoginTest.typePhone(auth, BankSession.LOGIN.substring(3));
        // The server still holds the session: its password form resumes it, with no code.
        BankSession.await("the password form", () -> LoginTest.shown(auth) instanceof StaticPasswordFormFragment);
        LoginTest.awaitText(auth, "Session resume");
        LoginTest.submitPassword(auth, BankSession.PASSWORD);
        BankSession.await("the log-in", auth::isFinishing);
        LoginTest.returnResult(main, auth);
        BankSession.await("needReAuth's answer", () -> answer.get() != null);

        assertEquals(Boolean.TRUE, answer.get());
        assertEquals(AuthLevel.FULL, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
        assertEquals(sid, SessionData.INSTANCE.getSid());
        assertEquals(200, LogoutTest.cardsCode(s.url, sid, SessionData.INSTANCE.getAccessToken()));
    }
}

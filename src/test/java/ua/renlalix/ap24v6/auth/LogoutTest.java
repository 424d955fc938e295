package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.auth.login.LoginFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * Log out, as the Flutter side asks for it (host method logOut, or changeSessionState NO_AUTH): the server ends the
 * session; the app drops it, and needAuth logs the client in again from the phone form.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** The HTTP code the stand-in answers to the card list in the session [sid]/[token]. */
    public static int cardsCode(String url, String sid, String token) throws Exception {
        HttpsURLConnection c = LoginTest.trusted(new URL(url + "cards?access_token=" + token));
        c.setRequestProperty("Sid", sid);
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.readAllBytes();
        }
        return code;
    }

    /** The session that the Flutter side gets (host method getSessionData). */
    static Map<?, ?> session() {
        return (Map<?, ?>) BankSession.hostCall("getSessionData", null);
    }

    @Test
    public void logOutEndsTheServersSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        Activity main = BankSession.startApp(app).get();
        String sid = SessionData.INSTANCE.getSid();
        String token = SessionData.INSTANCE.getAccessToken();

        BankSession.hostSend("logOut", null);
        // Straight after the log-out, before the server has answered it, needAuth opens the phone form again and the
        // client logs in anew.
        AtomicReference<Object> answer = BankSession.hostSend("needAuth", new HashMap<String, Object>());
        Activity auth = LoginTest.startedScreen(main);
        BankSession.await("the log-in form", () -> LoginTest.shown(auth) instanceof LoginFragment);
        // Once the server has ended the session, the app holds it no more: the Flutter side gets no ids or tokens.
        BankSession.await("the session dropped", () -> "".equals(session().get("sid")));
        assertEquals("", session().get("accessToken"));
        assertEquals(401, cardsCode(s.url, sid, token));
        LoginTest.typePhone(auth, BankSession.LOGIN.substring(3));
        LoginTest.passwordThenCode(auth, s.url);
        LoginTest.returnResult(main, auth);
        BankSession.await("needAuth's answer", () -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
        assertEquals(200, cardsCode(s.url, SessionData.INSTANCE.getSid(), SessionData.INSTANCE.getAccessToken()));
    }

    @Test
    public void noAuthStateEndsTheSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();
        String token = SessionData.INSTANCE.getAccessToken();
        assertEquals(200, cardsCode(s.url, sid, token));

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("state", "NO_AUTH");
        BankSession.hostSend("changeSessionState", payload);
        SessionStateStore state = (SessionStateStore) SessionDataProvider.getInstance();
        BankSession.await("the session dropped", () -> state.getState() == AuthLevel.NO_AUTH
                && SessionData.INSTANCE.getSid().isEmpty());

        assertEquals(401, cardsCode(s.url, sid, token));
        assertFalse(state.isAuthorized());
    }
}

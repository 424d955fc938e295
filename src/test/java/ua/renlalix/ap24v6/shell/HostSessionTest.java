package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.auth.LogoutTest;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;

/** The host methods of a session the app already holds: its config and its log-out. */
@RunWith(RobolectricTestRunner.class)
public class HostSessionTest {

    @Test
    public void getAppConfigAsksTheServerForAHeldSession() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        // The session was handed to the app, not made by its own log-in: no config came with it.
        assertEquals("", SessionData.INSTANCE.getAppConfigRaw());

        AtomicReference<Object> answer = BankSession.hostSend("getAppConfig", null);
        BankSession.await("the config", () -> answer.get() != null);
        JSONObject config = new JSONObject((String) answer.get());
        assertEquals(15, config.getInt("sessionTtl"));
        assertEquals(15, SessionData.INSTANCE.getAppConfig().getSessionTtl());
        // Kept: the next call answers the same text at once.
        assertEquals(answer.get(), BankSession.hostCall("getAppConfig", null));
    }

    @Test
    public void logOutEndsTheSessionAtTheServerAndThenInTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();
        String token = SessionData.INSTANCE.getAccessToken();

        BankSession.hostSend("logOut", null);
        BankSession.await("the server's log-out", () -> code(s.url, sid, token) == 401);

        // The app's next request in that session finds it ended: the app drops it too.
        BankSession.hostSend("saveServiceLinks", "[]");
        BankSession.await("the session dropped", () -> !SessionDataProvider.getInstance().isAuthorized());
        assertEquals("", SessionData.INSTANCE.getSid());
    }

    private static int code(String url, String sid, String token) {
        try {
            return LogoutTest.cardsCode(url, sid, token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

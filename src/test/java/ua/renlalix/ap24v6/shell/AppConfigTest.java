package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.sessiondata.SessionData;

/** The host methods of a session the app already holds: its config (its log-out: auth.LogoutTest). */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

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
}

package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.confirmcore.sms.SmsFormFragment;

/** The host methods the Flutter side calls at the start, after the client logged in: getSessionData, getAppConfig. */
@RunWith(RobolectricTestRunner.class)
public class StartMethodsTest {

    @Test
    public void startMethodsAnswerTheLoggedInSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        Activity auth = LoginTest.startLogin();
        BankSession.await("the password form", () -> LoginTest.shown(auth) != null);
        LoginTest.submitPassword(auth, BankSession.PASSWORD);
        BankSession.await("the SMS form", () -> LoginTest.shown(auth) instanceof SmsFormFragment);
        LoginTest.submitCode(auth, LoginTest.lastSmsCode(url), true);
        BankSession.await("the log-in", auth::isFinishing);
        shadowOf(LoginTest.main).receiveResult(LoginTest.authIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        BankSession.await("fullAuth's answer", () -> LoginTest.fullAuthAnswer.get() != null);

        Map<?, ?> session = (Map<?, ?>) BankSession.hostCall("getSessionData", null);
        assertEquals(SessionData.INSTANCE.getSid(), session.get("sid"));
        assertEquals(SessionData.INSTANCE.getAccessToken(), session.get("accessToken"));
        assertEquals(200, LogoutTest.cardsCode(url, (String) session.get("sid"), (String) session.get("accessToken")));

        // The config the log-in brought: Flutter gets its text, the app reads the same one.
        JSONObject config = new JSONObject((String) BankSession.hostCall("getAppConfig", null));
        assertEquals(15, config.getInt("sessionTtl"));
        assertNotNull(SessionData.INSTANCE.getAppConfig());
        assertEquals(15, SessionData.INSTANCE.getAppConfig().getSessionTtl());
        assertTrue(config.has("achievements_2"));
    }
}

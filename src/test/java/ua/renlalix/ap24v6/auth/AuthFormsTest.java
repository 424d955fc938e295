package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.auth.emailpassword.EmailPasswordFormFragment;
import ua.renlalix.auth.socialemail.SocialEmailFormFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * The other forms of the log-in's chain, each as the stand-in sends it on a condition of its own (see AuthHandler):
 * the log-in with the client's e-mail, ...
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFormsTest {

    /** fullAuth's answer, set when the log-in ends. */
    static AtomicReference<Object> answer;

    /** Starts the log-in of [login] as the Flutter side does (host method fullAuth); returns its auth screen. */
    static Activity fullAuth(String login) throws Exception {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("login", login);
        answer = ua.renlalix.ap24v6.BankSession.hostSend("fullAuth", payload);
        return LoginTest.startedScreen(LoginTest.main);
    }

    /** The auth screen closed with the client's session, which fullAuth answers. */
    static void loggedIn(Activity auth) throws Exception {
        LoginTest.waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
        LoginTest.returnResult(LoginTest.main, auth);
        LoginTest.waitFor(() -> answer.get() != null);
        assertEquals("{type=success}", String.valueOf(answer.get()));
        assertEquals(AuthLevel.FULL, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
    }

    @Test
    public void theClientsEmailLogsInWithThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        Activity auth = fullAuth("i.petrenko@example.com");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof EmailPasswordFormFragment);
        assertEquals("i.petrenko@example.com", LoginTest.edit(auth.findViewById(R.id.etEmail)).getText().toString());

        RestoreTest.submitNewPassword(auth, "Wrong1234");
        LoginTest.awaitText(auth, "Wrong e-mail or password. Attempts left: 2");
        RestoreTest.submitNewPassword(auth, ua.renlalix.ap24v6.BankSession.PASSWORD);
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof ua.renlalix.confirmcore.sms.SmsFormFragment);
        LoginTest.submitCode(auth, LoginTest.lastSmsCode(url), true);
        loggedIn(auth);
    }

    @Test
    public void anUnknownEmailAsksForTheAccountsEmail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginTest.startServer(app);
        Activity auth = fullAuth("ivan.p@mail.example");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof SocialEmailFormFragment);
        assertTrue(String.valueOf(LoginTest.shown(auth)), LoginTest.shown(auth) instanceof SocialEmailFormFragment);

        // The bank knows the client under another e-mail: the typed one is refused, the client's leads on.
        typeEmail(auth, "ivan.p@mail.example");
        LoginTest.awaitText(auth, "No client with the e-mail ivan.p@mail.example");
        typeEmail(auth, "i.petrenko@example.com");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof EmailPasswordFormFragment);
        assertEquals("i.petrenko@example.com", LoginTest.edit(auth.findViewById(R.id.etEmail)).getText().toString());
    }

    static void typeEmail(Activity auth, String email) {
        EditText field = LoginTest.edit(auth.findViewById(R.id.etEmail));
        field.setText(email);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }
}

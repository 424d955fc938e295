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
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.auth.emailpassword.EmailPasswordFormFragment;
import ua.renlalix.auth.login.LoginFragment;
import ua.renlalix.confirmcore.sms.SmsFormFragment;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * "Forgot your password?" on the log-in's password form (action go_to_change_password): a code by SMS, then a new
 * password under the bank's rules, and the client is logged in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

    /** Types [password] into the new password's field and sends it with the keyboard's action. */
    static void submitNewPassword(Activity auth, String password) {
        EditText field = LoginTest.edit(auth.findViewById(R.id.etPassword));
        BankSession.type(field, password);
        BankSession.pressAction(field);
    }

    @Test
    public void forgottenPasswordIsReplacedAndLogsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        AtomicReference<Object> answer = BankSession.hostSend("needAuth", new HashMap<String, Object>());
        Activity auth = LoginTest.startedScreen(LoginTest.main);
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof LoginFragment);
        LoginTest.typePhone(auth, LoginTest.LOGIN.substring(3));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof StaticPasswordFormFragment);

        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof SmsFormFragment);
        assertTrue(String.valueOf(LoginTest.shown(auth)), LoginTest.shown(auth) instanceof SmsFormFragment);
        LoginTest.submitCode(auth, LoginTest.lastSmsCode(url), true);

        // The new password: the current one is refused by the server, another one is taken.
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof EmailPasswordFormFragment);
        submitNewPassword(auth, BankSession.PASSWORD);
        LoginTest.awaitText(auth, "The new password must differ from the current one");
        String password = "Restored77";
        submitNewPassword(auth, password);
        LoginTest.waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
        LoginTest.returnResult(LoginTest.main, auth);
        LoginTest.waitFor(() -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
        assertEquals(AuthLevel.FULL, ((SessionStateStore) SessionDataProvider.getInstance()).getState());

        assertEquals("redirect", ChangePasswordTest.logInForm(url, LoginTest.LOGIN, password));
    }
}

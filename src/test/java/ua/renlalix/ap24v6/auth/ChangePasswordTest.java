package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.change_password.ChangePasswordFragment;
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResultFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;

/** Change password (redirect change_password, request changepassword): confirmed by SMS code, the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /** Confirms the operation that the screen started, with the code the stand-in sent; returns the confirmation screen's intent. */
    public static Intent confirmBySms(BankSession s, Activity host, List<Intent> screens) throws Exception {
        BankSession.await("the confirmation screen", () -> !screens.isEmpty());
        Intent intent = screens.get(0);
        s.confirmBySms(host, intent);
        return intent;
    }

    /**
     * What a log-in with [login] and [password] at the stand-in [url] gets after the password (then cancelled): the
     * result ("redirect": the client's session resumes) when it is right, the refusal's message when not.
     */
    static String logInForm(String url, String login, String password) throws Exception {
        LoginTest.call(url, "GET", "proxy/auth?login=" + login, null);
        LoginTest.call(url, "POST", "proxy/auth", new JSONObject().put("cmd", "show_static_password_form").put("action", "submit")
                .put("static_password", password));
        JSONObject state = LoginTest.call(url, "GET", "proxy/auth?login=" + login, null);
        LoginTest.call(url, "POST", "proxy/auth", new JSONObject().put("action", "cancel"));
        return state.getString("status").equals("error") ? state.getString("message") : state.getJSONObject("data").getString("cmd");
    }

    /** Types [password] in both fields of the form and taps its button. */
    static void submit(ServicesActivity services, String password) {
        BankSession.type(services.findViewById(R.id.etPasswordNew), password);
        BankSession.type(services.findViewById(R.id.etPasswordRepeat), password);
        BankSession.tap(((ButtonComponentViewImpl) services.findViewById(R.id.bNext)).getButton());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        ServicesActivity services = BankSession.openService("change_password", null);
        BankSession.await("the password form", () -> BankSession.shown(services, ChangePasswordFragment.class) != null);

        // The current password is refused by the server, which says why.
        String refusal = "The new password must differ from the current one";
        submit(services, BankSession.PASSWORD);
        LoginTest.awaitText(services, refusal);
        LoginTest.awaitGone(services, refusal);

        String password = "NewPass42";
        submit(services, password);
        confirmBySms(s, services, screens);
        BankSession.await("the result", () -> BankSession.shown(services, ChangePasswordResultFragment.class) != null);
        List<String> texts = BankSession.texts(services.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.tv_result_success)));
        assertFalse(texts.toString(), texts.toString().contains(refusal));

        assertEquals("redirect", logInForm(s.url, BankSession.LOGIN, password));
        assertEquals("Wrong password. Attempts left: 2", logInForm(s.url, BankSession.LOGIN, BankSession.PASSWORD));
    }
}

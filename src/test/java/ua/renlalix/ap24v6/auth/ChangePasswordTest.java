package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;
import ua.renlalix.ap24v6.services.change_password.ChangePasswordFragment;
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResultFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;
import ua.renlalix.confirmcore.sms.SmsFormFragment;

/** Change password (service change_password, request changepassword): confirmed by SMS code, the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    static Fragment shownOf(Activity activity, Class<?> type) {
        for (Fragment f : ((ServicesActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /** Confirms the operation that the screen started, with the code the stand-in sent; returns the confirmation screen's intent. */
    public static Intent confirmBySms(BankSession s, Activity host, List<Intent> screens) throws Exception {
        BankSession.await("the confirmation screen", () -> !screens.isEmpty());
        Intent intent = screens.get(0);
        Activity confirm = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        BankSession.await("the SMS form", () -> LoginTest.shown(confirm) instanceof SmsFormFragment);
        org.json.JSONArray sms = s.call("GET", "../sms-outbox", null).getJSONArray("messages");
        LoginTest.submitCode(confirm, sms.getJSONObject(sms.length() - 1).getString("code"), true);
        BankSession.await("the confirmation closed", confirm::isFinishing);
        shadowOf(host).receiveResult(intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        return intent;
    }

    /**
     * What a log-in with [login] and [password] at the stand-in gets after the password (then cancelled): the result
     * ("redirect": the client's session resumes) when it is right, the refusal's message when not.
     */
    static String logInForm(BankSession s, String login, String password) throws Exception {
        s.call("GET", "proxy/auth?login=" + login, null);
        s.call("POST", "proxy/auth", new JSONObject().put("cmd", "show_static_password_form").put("action", "submit")
                .put("static_password", password));
        JSONObject state = s.call("GET", "proxy/auth?login=" + login, null);
        s.call("POST", "proxy/auth", new JSONObject().put("action", "cancel"));
        return state.getString("status").equals("error") ? state.getString("message") : state.getJSONObject("data").getString("cmd");
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        Intent open = new Intent(app, ServicesActivity.class).putExtra("deepLinkDataKey", new DeepLinkData("change_password-home", null, null, false));
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, open).setup().get();
        BankSession.await("the password form", () -> shownOf(services, ChangePasswordFragment.class) != null);

        String password = "NewPass42";
        ((EditText) services.findViewById(R.id.etPasswordNew)).setText(password);
        ((EditText) services.findViewById(R.id.etPasswordRepeat)).setText(password);
        ((ButtonComponentViewImpl) services.findViewById(R.id.bNext)).getButton().performClick();
        confirmBySms(s, services, screens);
        BankSession.await("the result", () -> shownOf(services, ChangePasswordResultFragment.class) != null);
        assertTrue(BankSession.texts(services.getWindow().getDecorView()).toString(),
                BankSession.texts(services.getWindow().getDecorView()).contains(app.getString(R.string.tv_result_success)));

        assertEquals("redirect", logInForm(s, BankSession.LOGIN, password));
        assertEquals("Wrong password. Attempts left: 2", logInForm(s, BankSession.LOGIN, BankSession.PASSWORD));
    }
}

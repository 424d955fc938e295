package ua.renlalix.ap24v6.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.confirm.shared.ConfirmFrontController;
import ua.renlalix.confirmcore.sms.SmsFormFragment;

/** The confirmation of an operation (confirm/service/check, /submit) with the SMS-code form, as Flutter's startConfirm asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTest {

    static Fragment shown(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.masterFrame) return f;
        }
        return null;
    }

    static String lastCode(BankSession s) throws Exception {
        JSONArray sms = s.call("GET", "../sms-outbox", null).getJSONArray("messages");
        return sms.getJSONObject(sms.length() - 1).getString("code");
    }

    static void submitCode(Activity confirm, String code, boolean retyped) {
        ua.renlalix.ap24v6.auth.LoginTest.submitCode(confirm, code, retyped);
    }

    static double balance(BankSession s, String cardId) throws Exception {
        JSONArray cards = s.call("GET", "cards", null).getJSONArray("data");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("id").equals(cardId)) return cards.getJSONObject(i).getDouble("balance");
        }
        throw new AssertionError("no card " + cardId);
    }

    @Test
    public void confirmPaymentBySmsCodeAfterAWrongOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        double before = balance(s, "100001");
        // An operation of the client's that waits for its confirmation (the app's own payments make such refs).
        String ref = s.call("POST", "confirm/service", new JSONObject().put("cardId", "100001").put("amount", "100.50")
                .put("description", "Test payment")).getString("ref");

        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        BankSession.hostSend("startConfirm", new JSONObject().put("ref", ref).put("waitForPaymentSuccess", false).toString());
        BankSession.await("the confirmation screen", () -> !screens.isEmpty());
        Intent intent = screens.get(0);
        assertEquals("ua.renlalix.confirm.activity.ConfirmActivity", intent.getComponent().getClassName());

        Activity confirm = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        BankSession.await("the SMS form", () -> shown(confirm) instanceof SmsFormFragment);

        // A wrong code is refused: the form stays, nothing is paid.
        String code = lastCode(s);
        submitCode(confirm, code.equals("0000") ? "1111" : "0000", false);
        BankSession.await("the refusal", () -> BankSession.texts(confirm.getWindow().getDecorView()).toString().contains("Wrong code"));
        assertTrue(shown(confirm) instanceof SmsFormFragment);
        assertFalse(confirm.isFinishing());
        assertEquals(before, balance(s, "100001"), 0.001);

        // The right one confirms it: the screen closes, the card is charged.
        submitCode(confirm, code, true);
        BankSession.await("the screen closed", confirm::isFinishing);
        assertEquals(before - 100.50, balance(s, "100001"), 0.001);
    }
}

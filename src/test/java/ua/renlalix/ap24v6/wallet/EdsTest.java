package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import java.time.Duration;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.eds.StartEdsActivity;
import ua.renlalix.ap24v6.services.eds.enter_password.EdsEnterPasswordFragment;

/** Signing with the client's cloud key (EDS): the key's password, sent encrypted for the authority, then the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class EdsTest {

    static EdsEnterPasswordFragment passwordScreen(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EdsEnterPasswordFragment && f.getView() != null) return (EdsEnterPasswordFragment) f;
        }
        return null;
    }

    static void enter(Activity activity, String password) {
        ((EditTextWithStringValueComponentView) activity.findViewById(R.id.etPassword)).getEditText().setText(password);
        ((ButtonComponentViewImpl) activity.findViewById(R.id.bNext)).getButton().performClick();
    }

    /** The Flutter side asks the host to sign a document for the tax number (host method startEds, an EdsInfoRequest). */
    static StartEdsActivity startEds(Context app, String inn) throws Exception {
        BankSession.hostSend("startEds", new JSONObject().put("clientId", "c-1").put("operationId", "doc-1")
                .put("operationInn", inn).put("action", "sign").toString());
        BankSession.await("the EDS screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartEdsActivity.class.getName(), start.getComponent().getClassName());
        StartEdsActivity eds = Robolectric.buildActivity(StartEdsActivity.class, start).setup().get();
        shadowOf(eds).getNextStartedActivityForResult(); // the launcher's start of it (request 8888)
        return eds;
    }

    @Test
    public void signWithTheKeyPasswordAndSmsCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        StartEdsActivity eds = startEds(app, "3012345678");

        // The library starts, the info (cloudacsk info) finds the client's key: its password is asked.
        BankSession.await("the password screen", () -> passwordScreen(eds) != null);

        // The first try finds no authority's certificate in the library's store: the app fetches and saves it, then
        // the password goes encrypted in a session for it; the server opens it and refuses a wrong one, its message shown.
        enter(eds, "Wrong-1357");
        BankSession.await("the refusal", () -> BankSession.texts(eds.getWindow().getDecorView()).contains("Wrong key password"));
        assertNull(shadowOf(eds).peekNextStartedActivityForResult());

        // The right one: the signing waits for the SMS code (confirm/service...); once confirmed, the flow ends signed.
        enter(eds, "Kep-2468");
        BankSession.await("the confirmation screen", () -> shadowOf(eds).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(eds).getNextStartedActivityForResult().intent;
        Activity confirm = Robolectric.buildActivity(Class.forName(sent.getComponent().getClassName())
                .asSubclass(Activity.class), sent).setup().get();
        BankSession.await("the SMS form", () -> confirm.findViewById(R.id.etOtp) != null);
        JSONArray sms = bank.call("GET", "../sms-outbox", null).getJSONArray("messages");
        ((dynamic.components.elements.otp.SectionsEditTextView) confirm.findViewById(R.id.etOtp))
                .setValue(sms.getJSONObject(sms.length() - 1).getString("code"));
        BankSession.await("the confirmation closed", confirm::isFinishing);
        shadowOf(eds).receiveResult(sent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // The status (cloudacsk status) is "ok": the success is shown, then the flow ends with the host told it is signed.
        BankSession.await("signed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return eds.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(eds).getResultCode());
    }

    @Test
    public void anotherTaxNumberIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        StartEdsActivity eds = startEds(app, "1111111111");
        // The info names the tax number as the wrong parameter (acskInn): the screen says so with the server's text
        // and offers another account; closing ends the flow unsigned.
        BankSession.await("the refusal", () -> BankSession.texts(eds.getWindow().getDecorView()).contains("Your tax number is not specified"));
        List<String> texts = BankSession.texts(eds.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The tax number 1111111111 is not the client's"));
        assertTrue(eds.findViewById(R.id.btChangeAccount).isShown());
        ((ButtonComponentViewImpl) eds.findViewById(R.id.btClose)).getButton().performClick();
        assertTrue(eds.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eds).getResultCode());
    }
}

package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import io.flutter.plugin.common.StandardMessageCodec;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.eds.StartEdsActivity;
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds.EdsLinkChecker;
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
        BankSession.type(((EditTextWithStringValueComponentView) activity.findViewById(R.id.etPassword)).getEditText(), password);
        BankSession.tap(((ButtonComponentViewImpl) activity.findViewById(R.id.bNext)).getButton());
    }

    /** The Flutter side asks the host to sign a document for the tax number (host method startEds, an EdsInfoRequest). */
    static StartEdsActivity startEds(Context app, String inn) throws Exception {
        BankSession.hostSend("startEds", new JSONObject().put("clientId", "c-1").put("operationId", "doc-1")
                .put("operationInn", inn).put("action", "sign").toString());
        return edsScreen();
    }

    /** What the host sends the Flutter side on the event channel [channel] from now on. */
    static List<Map<?, ?>> events(String channel) {
        List<Map<?, ?>> events = new CopyOnWriteArrayList<>();
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send(channel,
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)), reply -> {
                    if (reply != null) events.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0));
                });
        return events;
    }

    /** The signature's screen, which the launcher started for its result. */
    static StartEdsActivity edsScreen() throws Exception {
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
        Activity launcher = BankSession.startApp(app).get();
        // A method that answers later answers on the methods' callback channel.
        List<Map<?, ?>> answers = events("channel_p24f/method/callback");
        BankSession.hostSend("startEds", document("3012345678"));
        StartEdsActivity eds = edsScreen();

        // The library starts, the info (cloudacsk info) finds the client's key: its password is asked.
        BankSession.await("the password screen", () -> passwordScreen(eds) != null);
        // It is typed hidden, as a password is.
        assertTrue(((EditTextWithStringValueComponentView) eds.findViewById(R.id.etPassword)).getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);

        // The first try finds no authority's certificate in the library's store: the app fetches and saves it, then
        // the password goes encrypted in a session for it; the server opens it and refuses a wrong one, its message shown.
        enter(eds, "Wrong-1357");
        BankSession.await("the refusal", () -> BankSession.texts(eds.getWindow().getDecorView()).contains("Wrong key password"));
        assertNull(shadowOf(eds).peekNextStartedActivityForResult());
        // Its message lies over the screen's foot a while; then the client types the right one.
        BankSession.await("the message gone", () -> !BankSession.texts(eds.getWindow().getDecorView()).contains("Wrong key password"));

        // The right one: the signing waits for the SMS code (confirm/service...); once confirmed, the flow ends signed.
        enter(eds, "Kep-2468");
        bank.confirmBySms(eds, BankSession.confirmationOf(eds));
        // The status (cloudacsk status) is "ok": the success is shown, then the flow ends with the host told it is signed.
        BankSession.await("signed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return eds.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(eds).getResultCode());
        // The launcher gets the signature's result: the Flutter side is answered that the document is signed.
        shadowOf(launcher).receiveResult(eds.getIntent(), shadowOf(eds).getResultCode(), shadowOf(eds).getResultIntent());
        BankSession.await("startEds's answer", () -> answers.stream().anyMatch(e -> "kep_success".equals(e.get("payload"))));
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
        BankSession.tap(((ButtonComponentViewImpl) eds.findViewById(R.id.btClose)).getButton());
        assertTrue(eds.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eds).getResultCode());
    }

    static String document(String inn) throws Exception {
        return new JSONObject().put("clientId", "c-1").put("operationId", "doc-2").put("operationInn", inn).put("action", "sign").toString();
    }

    /** The stamp of a company's document (keyType 1), as the signature's own start (EdsNav start_eds) takes it. */
    static String stamp() throws Exception {
        return new JSONObject().put("clientId", "c-1").put("operationId", "doc-3").put("operationInn", "3012345678")
                .put("action", "sign").put("stampClientId", "s-1").put("stampOperationId", "doc-3").put("keyType", "1").toString();
    }

    /**
     * The other entries the code gives the signature, each with its caller's data: MainActivity's OPEN_EDS_ACTION with
     * the document as its payload; the signature's start (EdsNav start_eds) with a company's stamp, whose key the client
     * has not yet: its password is created and confirmed by SMS, and the next stamp asks for it. kep without a
     * document is refused.
     */
    @Test
    public void theOtherEntriesOpenTheSignatureWithTheirData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        Robolectric.buildActivity(MainActivity.class, new Intent(EdsLinkChecker.OPEN_EDS_ACTION).putExtra("payload", document("2223334445"))).setup();
        Intent opened = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ServicesActivity.class.getName().equals(next.getComponent().getClassName())) opened = next;
        }
        ServicesActivity link = Robolectric.buildActivity(ServicesActivity.class, opened).setup().get();
        // The payload's tax number reached the server, which does not know it as the client's.
        BankSession.await("the refusal", () -> BankSession.texts(link.getWindow().getDecorView()).contains("The tax number 2223334445 is not the client's"));

        ServicesActivity stamp = BankSession.openService("edsnav-start_eds", stamp());
        BankSession.await("the new password's screen", () -> BankSession.shown(stamp, CreateEdsPasswordFragment.class) != null);
        assertTrue(((EditTextWithStringValueComponentView) stamp.findViewById(R.id.etPassword)).getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        BankSession.type(((EditTextWithStringValueComponentView) stamp.findViewById(R.id.etPassword)).getEditText(), "Stamp-8642");
        BankSession.tap(((ButtonComponentViewImpl) stamp.findViewById(R.id.bContinue)).getButton());
        bank.confirmBySms(stamp, BankSession.confirmationOf(stamp));
        BankSession.await("the stamp's key made", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return stamp.isFinishing();
        });
        ServicesActivity next = BankSession.openService("edsnav-start_eds", stamp());
        BankSession.await("the stamp's password asked", () -> passwordScreen(next) != null);

        // A kep link without its document: the Flutter side is told that it cannot be signed.
        List<Map<?, ?>> events = events("channel_p24f/event");
        BankSession.hostCall("ready", null);
        BankSession.openService("kep", null);
        String error = app.getString(R.string.remote_identification_error_happened);
        BankSession.await("the refusal told", () -> events.stream().anyMatch(e -> "showSnackbar".equals(e.get("eventId"))
                && String.valueOf(e.get("payload")).contains(error)));
    }
}

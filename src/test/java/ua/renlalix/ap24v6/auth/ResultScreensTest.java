package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.RetryFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;

/**
 * The screens that tell how an operation ended, as the Flutter side opens them: the retry screen of a payment whose
 * confirmation did not end (confirm_retry_screen), which confirms it again; the result screen (result_screen), which
 * asks the server for the payment's state; a message (show_message), which goes back to the Flutter side.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    @Test
    public void theRetryScreenConfirmsThePaymentAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        // A transfer to another bank's card waits in the basket: its confirmation did not end.
        JSONObject added = s.call("POST", "p2p", new JSONObject().put("action", "add").put("cardAId", "100001")
                .put("cardB", "5375411111111113").put("amount", "150").put("currency", "UAH"));
        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        JSONObject retry = new JSONObject().put("title", "The payment is not confirmed").put("message", "Try again")
                .put("serviceData", new JSONObject().put("payments", new org.json.JSONArray().put(new JSONObject().put("id", added.getString("id")))).toString());
        ServicesActivity services = BankSession.openService("confirm_retry_screen", retry.toString());
        BankSession.await("the retry screen", () -> BankSession.shown(services, RetryFragment.class) != null);
        LoginTest.awaitText(services, "The payment is not confirmed");
        assertTrue(LoginTest.showsText(services.getWindow().getDecorView(), "Try again"));

        BankSession.tap(((ButtonComponentViewImpl) services.findViewById(R.id.bRepeat)).getButton());
        ChangePasswordTest.confirmBySms(s, services, screens);
        // The transfer is made: 150.00 and the commission of 5.00 left the card.
        BankSession.await("the transfer made", () -> balance(s, "100001") == 15250.75 - 155);
    }

    @Test
    public void theRetryScreenShowsPlainTextData() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        // Data that is no retry bean is the screen's text (banners_to_bottom_sheet's fallback).
        ServicesActivity services = BankSession.openService("confirm_retry_screen", "The bank is busy, try later");
        BankSession.await("the retry screen", () -> BankSession.shown(services, RetryFragment.class) != null);
        LoginTest.awaitText(services, "The bank is busy, try later");
    }

    /** The balance of the client's card [id] at the stand-in. */
    static double balance(BankSession s, String id) {
        try {
            org.json.JSONArray cards = s.call("GET", "cards", null).getJSONArray("data");
            for (int k = 0; k < cards.length(); k++) {
                if (cards.getJSONObject(k).getString("id").equals(id)) return cards.getJSONObject(k).getDouble("balance");
            }
            return Double.NaN;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theResultScreenShowsThePaymentsState() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        // A payment confirmed by its code: the result screen asks the server for its state by the reference.
        String ref = s.call("POST", "confirm/service", new JSONObject().put("cardId", "100001").put("amount", "150")
                .put("description", "Transfer to 5375 **** 1113")).getString("ref");
        org.json.JSONArray sms = s.call("GET", "../sms-outbox", null).getJSONArray("messages");
        s.call("POST", "confirm/service/submit?ref=" + ref + "&type=sms&value=" + sms.getJSONObject(sms.length() - 1).getString("code"), null);
        JSONObject result = new JSONObject().put("isSuccess", true).put("amount", "150.00").put("currency", "UAH")
                .put("title", "Transfer sent").put("description", "To 5375 **** 1113").put("ref", ref);
        ServicesActivity services = BankSession.openService("result_screen", result.toString());
        LoginTest.awaitText(services, "Transfer sent");
        assertTrue(LoginTest.showsText(services.getWindow().getDecorView(), "150.00"));
    }

    @Test
    public void aMessageGoesBackToTheFlutterSide() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        // The Flutter side listens for the host's events.
        List<Map<?, ?>> events = new ArrayList<>();
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)), reply -> {
                    if (reply != null) events.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0));
                });
        BankSession.hostCall("ready", null);

        String message = new JSONObject().put("message", "The card is blocked").put("type", "error").toString();
        events.clear();
        ServicesActivity services = BankSession.openService("show_message", message);
        BankSession.await("the message", () -> events.stream().anyMatch(e -> "showSnackbar".equals(e.get("eventId"))));
        assertTrue(events.toString(), events.stream().anyMatch(e -> message.equals(e.get("payload"))));
        assertTrue(services.isFinishing());
    }
}

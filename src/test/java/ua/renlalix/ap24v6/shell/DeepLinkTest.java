package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.DeeplinkActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;

/**
 * A link opened from outside the app: the Flutter side is asked for it, and a native service opens its screen with the
 * link's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Test
    public void linkWithEncodedDataOpensTheNativeScreenWithIt() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        // A second card that the payment settings take (a hryvnia debit card) besides the default one.
        bank.call("POST", "openvirtualcard", new org.json.JSONObject().put("action", "create").put("type", "VISA")
                .put("product", "KDV").put("currency", "UAH"));
        org.json.JSONArray all = bank.call("GET", "cards", null).getJSONArray("data");
        org.json.JSONObject virtual = all.getJSONObject(all.length() - 1);
        String number = virtual.getString("number");
        bank.syncCards(app);
        io.flutter.embedding.engine.FlutterEngine engine = ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine.INSTANCE.getFlutterEngine();
        // The Flutter side listens for the host's background requests, then says it is ready.
        List<Map<?, ?>> requests = new ArrayList<>();
        engine.getDartExecutor().send("channel_p24f/background_work_event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)), reply -> {
                    if (reply != null) {
                        requests.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0));
                    }
                });
        BankSession.hostCall("ready", null);
        // A native screen is in front when the link comes.
        Robolectric.buildActivity(ua.renlalix.ap24v6.MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // A link to the payment settings with the card to show, its data URL-encoded as links carry it.
        String data = "{\"cardId\":\"" + virtual.getString("id") + "\"}";
        String url = "https://www.bankapp.example/payment_setting/" + Uri.encode(data);
        Activity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> asked = null;
        for (Map<?, ?> request : requests) if ("deeplinkPresent".equals(request.get("eventId"))) asked = request;
        assertNotNull("the Flutter side is asked for the link: " + requests, asked);

        // The Flutter side reads the link's service: the link alone (not in a map) answers nothing, in a map its parts.
        assertNull(BankSession.hostCall("getServiceDataFromUrl", url));
        Map<String, Object> query = new HashMap<>();
        query.put("url", url);
        Map<?, ?> service = (Map<?, ?>) BankSession.hostCall("getServiceDataFromUrl", query);
        assertEquals("payment_setting", service.get("serviceId"));
        assertEquals(data, service.get("serviceData"));
        // Its redirect forms give the same: rd with the page and its argument, rd3 with them as a query.
        for (String redirect : new String[] {"https://www.bankapp.example/rd/Payment_setting-" + Uri.encode(data),
                "https://www.bankapp.example/rd3?Payment_setting=" + Uri.encode(data)}) {
            query.put("url", redirect);
            assertEquals(redirect, service, BankSession.hostCall("getServiceDataFromUrl", query));
        }

        // It has no screen for it and hands the service back.
        Map<String, Object> payload = new HashMap<>();
        payload.put("present", false);
        payload.put("service", service.get("serviceId"));
        payload.put("data", service.get("serviceData"));
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", "success");
        answer.put("payload", payload);
        engine.getDartExecutor().send("channel_p24f/background_work_callback",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(asked.get("operationId"), answer)), reply -> { });
        shadowOf(Looper.getMainLooper()).idle();

        Intent services = shadowOf(deeplink).getNextStartedActivity();
        assertNotNull("the native services screen is started", services);
        org.robolectric.android.controller.ActivityController<ServicesActivity> screen =
                Robolectric.buildActivity(ServicesActivity.class, services).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.get().getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertEquals(ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment.class, shown.getClass());
        // The card the link names is shown (not the default one) and can be made the default.
        View set = shown.requireView().findViewById(R.id.btnSet);
        BankSession.await("the link's card", () -> BankSession.findText(shown.requireView(), number.substring(12)) != null);
        // The client reads it for a second (the button takes one tap in half a second of the device's uptime).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        BankSession.tap(((dynamic.components.elements.button.ButtonComponentViewImpl) set).getButton());
        BankSession.await("the new default card", () -> {
            try {
                org.json.JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
                for (int i = 0; i < cards.length(); i++) {
                    if (cards.getJSONObject(i).getBoolean("def")) return virtual.getString("id").equals(cards.getJSONObject(i).getString("id"));
                }
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        screen.pause().stop().destroy();
    }

    @Test
    public void linkToTheMainScreenOpensItsService() {
        lib.base.data.prefs.AppPreferences.INSTANCE.setOnBoardingShown(true);
        // No client is signed in yet (the session state is kept for the process).
        ua.renlalix.p24core.sessiondata.SessionDataProvider.getInstance()
                .setState(ua.renlalix.p24core.sessiondata.AuthLevel.NO_AUTH);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bankapp.example/transfer_to_card"));
        org.robolectric.android.controller.ActivityController<ua.renlalix.ap24v6.MainActivity> mainScreen =
                Robolectric.buildActivity(ua.renlalix.ap24v6.MainActivity.class, link).setup();
        ua.renlalix.ap24v6.MainActivity main = mainScreen.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The link names a service: the main screen is started again for it.
        Intent forService = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.hasExtra("serviceIdName")) forService = next;
        }
        assertNotNull("the main screen is started for the service", forService);
        assertEquals(ua.renlalix.ap24.beta.ServiceId.transfer_to_card, forService.getSerializableExtra("serviceIdName"));

        // That start opens the service's screen once the client has signed in.
        org.robolectric.android.controller.ActivityController<ua.renlalix.ap24v6.MainActivity> forItScreen =
                Robolectric.buildActivity(ua.renlalix.ap24v6.MainActivity.class, forService).setup();
        ua.renlalix.ap24v6.MainActivity forIt = forItScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(forIt).getNextStartedActivity()) != null; ) {
            assertFalse("nothing of the service before sign-in",
                    ServicesActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        ua.renlalix.p24core.sessiondata.SessionDataProvider.getInstance()
                .setState(ua.renlalix.p24core.sessiondata.AuthLevel.FULL);
        shadowOf(Looper.getMainLooper()).idle();
        Intent services = null;
        for (Intent next; (next = shadowOf(forIt).getNextStartedActivity()) != null; ) {
            if (ServicesActivity.class.getName().equals(next.getComponent().getClassName())) services = next;
        }
        assertNotNull("the services screen is started", services);
        assertEquals("transfer_to_card",
                ((ua.renlalix.ap24v6.servicenavigation.DeepLinkData) services.getSerializableExtra("deepLinkDataKey")).getServiceName());
        // The main screens end with the test, as with their process: left alive, they would take the next test's session.
        forItScreen.pause().stop().destroy();
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void linkOfTheAppsOwnSchemeOpensItsService() {
        lib.base.data.prefs.AppPreferences.INSTANCE.setOnBoardingShown(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bankapp://transfer_to_card"));
        org.robolectric.android.controller.ActivityController<ua.renlalix.ap24v6.MainActivity> mainScreen =
                Robolectric.buildActivity(ua.renlalix.ap24v6.MainActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The custom scheme's host is the service, as the www link's first segment is.
        Intent forService = null;
        for (Intent next; (next = shadowOf(mainScreen.get()).getNextStartedActivity()) != null; ) {
            if (next.hasExtra("serviceIdName")) forService = next;
        }
        assertNotNull("the main screen is started for the service", forService);
        assertEquals(ua.renlalix.ap24.beta.ServiceId.transfer_to_card, forService.getSerializableExtra("serviceIdName"));
        mainScreen.pause().stop().destroy();
    }
}

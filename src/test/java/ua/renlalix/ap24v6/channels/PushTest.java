package ua.renlalix.ap24v6.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import androidx.work.WorkManager;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.DeeplinkActivity;
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferCancelWorker;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.utils.ServerPrefs;
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment;

/**
 * Pushes of the chat server as Firebase delivers them: its receiver binds to the manifest's MESSAGING_EVENT service
 * and hands the message on. What the server sent and what the app's answers made of it is the stand-in's push outbox.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void pushedMessageIsShownAcknowledgedAndItsTapOpensWhatItNamesAndReadsIt() throws Exception {
        BankSession bank = BankSession.start(app);
        deliver(pushed(bank, "msg"));

        BankSession.await("the message's notification", () -> message() != null);
        assertEquals("Olena: Your new card is ready: make it the one you pay with",
                message().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        BankSession.await("the acknowledgement at the server", () -> state(bank, "msg").equals("delivered"));

        // The tap reports the message read and hands the service it names to the Flutter side.
        message().contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeeplinkActivity.class.getName(), tapped.getComponent().getClassName());
        DeeplinkActivity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, tapped).setup().get();
        Intent opened = shadowOf(deeplink).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), opened.getComponent().getClassName());
        JSONObject args = new JSONObject(opened.getStringExtra("service_args")).getJSONObject("payload");
        assertEquals("redirect", args.getString("routerType"));
        JSONObject named = new JSONObject(args.getString("payload"));
        assertEquals("payment_setting", named.getString("id"));
        assertEquals("100002", named.getJSONObject("payload").getString("cardId"));
        BankSession.await("the message read at the server", () -> state(bank, "msg").equals("read"));
    }

    @Test
    public void pushedPresenceCheckIsAnswered() throws Exception {
        BankSession bank = BankSession.start(app);
        deliver(pushed(bank, "presenceCheck"));
        BankSession.await("the presence at the server", () -> state(bank, "presenceCheck").equals("present"));
    }

    @Test
    public void pushedCallOfferRingsAndIsDeclined() throws Exception {
        BankSession bank = BankSession.start(app);
        deliver(pushed(bank, "callOffer"));

        BankSession.await("the incoming call", () -> shadowOf(notifications).getNotification("CALL_OFFER_NOTIFICATION_TAG_1", 100501) != null);
        BankSession.await("the offer taken at the server", () -> state(bank, "callOffer").equals("ringing"));
        Notification ringing = shadowOf(notifications).getNotification("CALL_OFFER_NOTIFICATION_TAG_1", 100501);
        assertEquals("Incoming call", ringing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Decline", ringing.actions[0].title.toString());

        ringing.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        BankSession.await("the call declined at the server", () -> state(bank, "callOffer").equals("declined"));
        assertEquals(null, shadowOf(notifications).getNotification("CALL_OFFER_NOTIFICATION_TAG_1", 100501));
    }

    /** The operator withdraws the ringing call (call reject): the ringing ends, and the client declined nothing. */
    @Test
    public void withdrawnCallStopsRinging() throws Exception {
        BankSession bank = BankSession.start(app);
        Intent offer = pushed(bank, "callOffer");
        deliver(offer);
        BankSession.await("the offer taken at the server", () -> state(bank, "callOffer").equals("ringing"));

        deliver(new Intent(offer).putExtra("action", "callCancel").putExtra("google.message_id", "0:callCancel"));
        BankSession.await("the ringing ended", () -> shadowOf(notifications).getNotification("CALL_OFFER_NOTIFICATION_TAG_1", 100501) == null);
        // A decline would have reached the server by now.
        for (int i = 0; i < 50; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("ringing", state(bank, "callOffer"));
    }

    @Test
    public void declineThatFailsIsSentByItsWorker() throws Exception {
        BankSession bank = BankSession.start(app);
        deliver(pushed(bank, "callOffer"));
        BankSession.await("the offer taken at the server", () -> state(bank, "callOffer").equals("ringing"));

        // The chat server can't be reached when the client declines: the server setting points at a port where none
        // listens. The decline fails and is handed to its worker, which withdraws the call once the server is reached.
        int port = new URL(bank.url).getPort();
        int none = 8002;
        for (boolean taken = true; taken; ) {
            try (ServerSocket probe = new ServerSocket(none, 1, InetAddress.getLoopbackAddress())) {
                taken = false;
            } catch (java.io.IOException e) {
                none++;
            }
        }
        ServerPrefs.INSTANCE.applyServerUrl(new AutoTestsEnvironment(String.valueOf(none)));
        shadowOf(notifications).getNotification("CALL_OFFER_NOTIFICATION_TAG_1", 100501).actions[0].actionIntent.send();
        BankSession.await("the decline handed to its worker", () -> {
            try {
                return !WorkManager.getInstance(app).getWorkInfosByTag(CallOfferCancelWorker.class.getName()).get().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ServerPrefs.INSTANCE.applyServerUrl(new AutoTestsEnvironment(String.valueOf(port)));
        // At once, or after its 10 s back-off.
        for (long end = System.nanoTime() + 15_000_000_000L; !state(bank, "callOffer").equals("cancelled"); Thread.sleep(20)) {
            assertTrue("timed out waiting for the call withdrawn at the server", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void refreshedTokenGoesToTheFlutterSide() throws Exception {
        BankSession.start(app);
        // The Flutter side listens for the host's events, then says it is ready.
        List<Object> events = new CopyOnWriteArrayList<>();
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)),
                reply -> events.add(((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0)));
        BankSession.hostCall("ready", null);
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-42"));
        BankSession.await("the token event", () -> events.toString().contains("eventId=channelUserDeviceTokenUpdate, payload=fcm-token-42"));
    }

    /** The chat route (redirect chat) with data that is no JSON opens the chat, on no channel of its own. */
    @Test
    public void chatWithPlainDataOpens() throws Exception {
        BankSession.start(app);
        ServicesActivity services = BankSession.openService("chat", "card 100002 please");
        BankSession.await("the chat", () -> shadowOf(services).peekNextStartedActivity() != null);
        Intent opened = shadowOf(services).getNextStartedActivity();
        assertEquals(FlutterViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("channels_chat", opened.getStringExtra("serviceId"));
        assertEquals("", new JSONObject(opened.getStringExtra("serviceData")).getString("channelAlias"));
    }

    /** The message's notification (not its group's summary) that the app posted; null when none. */
    private Notification message() {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) return n;
        }
        return null;
    }

    /** The push of [action] in the stand-in's outbox, as Firebase hands it to the app. */
    private static Intent pushed(BankSession bank, String action) throws Exception {
        JSONObject push = push(bank, action);
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "YOUR_FCM_SENDER_ID")
                .putExtra("google.message_id", "0:" + action + System.nanoTime())
                .putExtra("action", push.getString("action")).putExtra("data", push.getString("data"));
    }

    private static JSONObject push(BankSession bank, String action) throws Exception {
        JSONArray pushes = bank.call("GET", "../push-outbox", null).getJSONArray("pushes");
        for (int i = 0; i < pushes.length(); i++) {
            if (pushes.getJSONObject(i).getString("action").equals(action)) return pushes.getJSONObject(i);
        }
        throw new AssertionError("no " + action + " push");
    }

    private static String state(BankSession bank, String action) {
        try {
            return push(bank, action).getString("state");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Google Play services hand a message to Firebase's receiver (manifest), which, as on Android 8 and later, binds to
     * the service that the manifest names for MESSAGING_EVENT and hands the message on; Firebase itself hands a new
     * token on so. The service is made as Android makes it for the binding.
     */
    private void deliver(Intent message) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveService(event, 0);
        assertNotNull("a service takes MESSAGING_EVENT", resolved);
        Service service = Robolectric.buildService(Class.forName(resolved.serviceInfo.name).asSubclass(Service.class), event)
                .create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(event,
                new ComponentName(app, resolved.serviceInfo.name), service.onBind(event));
        if (message.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            app.sendBroadcast(message);
        } else {
            new FcmBroadcastProcessor(app).process(message);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

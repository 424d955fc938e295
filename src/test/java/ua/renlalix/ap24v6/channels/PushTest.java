package ua.renlalix.ap24v6.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.DeeplinkActivity;
import ua.renlalix.ap24v6.main.FlutterMainActivity;

/**
 * Pushes of the chat server as Firebase delivers them: its receiver queues the message and starts the manifest's
 * MESSAGING_EVENT service, which takes it from the queue. What the server sent and what the app's answers made of it
 * is the stand-in's push outbox.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void pushedMessageIsShownAcknowledgedAndItsTapOpensItsChat() throws Exception {
        BankSession bank = BankSession.start(app);
        deliver(pushed(bank, "msg"));

        BankSession.await("the message's notification", () -> message() != null);
        Notification shown = message();
        assertEquals("Olena: Your new card is ready at the branch", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        BankSession.await("the acknowledgement at the server", () -> state(bank, "msg").equals("delivered"));

        // The tap opens the bank's chat on the Flutter side with the message.
        shown.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeeplinkActivity.class.getName(), tapped.getComponent().getClassName());
        DeeplinkActivity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, tapped).setup().get();
        Intent chat = shadowOf(deeplink).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), chat.getComponent().getClassName());
        JSONObject args = new JSONObject(chat.getStringExtra("service_args")).getJSONObject("payload");
        assertEquals("ch-7001", args.getString("channelId"));
        assertEquals("bm-1001", args.getJSONObject("data").getString("baseMsgId"));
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

    @Test
    public void refreshedTokenGoesToTheFlutterSide() throws Exception {
        BankSession.start(app);
        // The Flutter side listens for the host's events, then says it is ready.
        List<Object> events = new ArrayList<>();
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)),
                reply -> events.add(((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0)));
        BankSession.hostCall("ready", null);
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-42"));
        BankSession.await("the token event", () -> events.toString().contains("eventId=channelUserDeviceTokenUpdate, payload=fcm-token-42"));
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

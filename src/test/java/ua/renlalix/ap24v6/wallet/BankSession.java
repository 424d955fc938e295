package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.Arrays;
import java.util.HashMap;
import org.robolectric.Robolectric;
import android.os.Looper;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import ua.renlalix.ap24v6.TestServer;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;

/** The area's tests begin with a client logged in at the server stand-in: its session is the app's session. */
final class BankSession {

    static final String LOGIN = "380501234567";
    static final String PASSWORD = "Qwerty123";

    final String url;

    private BankSession(String url) {
        this.url = url;
    }

    /** Starts a fresh server stand-in, logs the client in through its auth form chain and hands the session to the app. */
    static BankSession start(Context app) throws Exception {
        // The device is online (Robolectric's network has no capabilities until given some).
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        BankSession s = new BankSession(TestServer.start(app));
        SessionData.INSTANCE.setSid("");
        s.call("GET", "proxy/auth?login=" + LOGIN, null);
        s.call("POST", "proxy/auth", new JSONObject().put("cmd", "show_static_password_form").put("action", "submit")
                .put("static_password", PASSWORD));
        s.call("GET", "proxy/auth?login=" + LOGIN, null);
        JSONArray sms = s.call("GET", "../sms-outbox", null).getJSONArray("messages");
        s.call("POST", "proxy/auth", new JSONObject().put("cmd", "show_sms_form").put("action", "submit")
                .put("sms_incoming_password", sms.getJSONObject(sms.length() - 1).getString("code")));
        JSONObject data = s.call("GET", "proxy/auth?login=" + LOGIN, null).getJSONObject("data");
        SessionData.INSTANCE.setSid(data.getString("sid"));
        SessionData.INSTANCE.setAccessToken(data.getString("access_token"));
        SessionData.INSTANCE.setPublicSid(data.getString("public_sid"));
        SessionData.INSTANCE.setPublicToken(data.getString("public_token"));
        SessionDataProvider.getInstance().setState(AuthLevel.FULL);
        // The log-in's time, which tells the screens that the session is alive (SessionSettings.isSessionActive).
        app.getSharedPreferences("settings_preferences", Context.MODE_PRIVATE).edit()
                .putLong("lastLoginTime", System.currentTimeMillis()).commit();
        s.startApp(app);
        return s;
    }

    /** The app's start: its content providers (FirebaseInitProvider), then the launcher activity with the Flutter engine. */
    private void startApp(Context app) throws Exception {
        android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo p : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        Robolectric.buildActivity(Class.forName(info.targetActivity != null ? info.targetActivity : info.name)
                .asSubclass(Activity.class), launch).setup();
    }

    /**
     * Plays the Flutter side, which loads the cards when asked: the card list that the server answers to "cards" comes
     * to the host as Flutter hands it over (host method syncCardData, action cards_state_updated).
     */
    void syncCards(Context app) throws Exception {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("action", "cards_state_updated");
        payload.put("cards_state", toJava(call("GET", "cards", null)));
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("operationId", "cards-" + System.nanoTime());
        arguments.put("payload", payload);
        FlutterEngine engine = ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine.INSTANCE.getFlutterEngine();
        engine.getDartExecutor().send("channel_p24f/method",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("syncCardData", arguments)), reply -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            java.util.ArrayList<Object> list = new java.util.ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(toJava(a.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** A request of the test itself to the stand-in (below /api/), in the session once there is one, as JSON. */
    JSONObject call(String method, String path, JSONObject body) throws Exception {
        return new JSONObject(callText(method, path, body));
    }

    /** The same request; its answer as text. */
    String callText(String method, String path, JSONObject body) throws Exception {
        String sid = SessionData.INSTANCE.getSid();
        if (!sid.isEmpty()) path += (path.contains("?") ? "&" : "?") + "access_token=" + SessionData.INSTANCE.getAccessToken();
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(url), path).openConnection();
        c.setRequestMethod(method);
        if (!sid.isEmpty()) c.setRequestProperty("Sid", sid);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The first shown text view under [view] whose text holds [text]; null when none. */
    static android.view.View findText(android.view.View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown under [view], in screen order. */
    static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(android.view.View view, java.util.List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Runs the main looper until [done] holds (answers come on other threads); fails after a few seconds. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // Layout passes come with the next frames: the main looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}

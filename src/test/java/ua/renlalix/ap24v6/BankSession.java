package ua.renlalix.ap24v6;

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
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;
import ua.renlalix.p24core.smartproxy.ServerSettings;
import ua.renlalix.ap24v6.services.administration.AdministrationViewModel;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A test begins with a client logged in at the server stand-in (TestServer): its session is the app's session. */
public final class BankSession {

    public static final String LOGIN = "380501234567";
    public static final String PASSWORD = "Qwerty123";

    public final String url;

    private BankSession(String url) {
        this.url = url;
    }

    /** Starts a fresh server stand-in, logs the client in through its auth form chain and hands the session to the app. */
    public static BankSession start(Context app) throws Exception {
        // The device is online (the app checks the active network's internet capability before each request).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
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
        s.startApp(app);
        pointAtServer();
        return s;
    }

    /**
     * The app made its network (and the confirmation's) at its start: the tester points it at the new server on the
     * administration screen. That screen switches only while nobody is logged in (else it logs out first), so the
     * session's level is put aside meanwhile.
     */
    private static void pointAtServer() throws Exception {
        SessionStateStore state = (SessionStateStore) SessionDataProvider.getInstance();
        AuthLevel level = state.getState();
        state.setState(AuthLevel.NO_AUTH);
        AdministrationViewModel admin = new AdministrationViewModel();
        admin.changeServerUrl(ServerSettings.INSTANCE.getEnvironment());
        admin.onNavigationIconClick();
        await("the server changed", () -> admin.getCloseScreenData().getValue() != null);
        state.setState(level);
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
    public void syncCards(Context app) throws Exception {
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

    private static Object toJava(Object json) throws Exception {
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
    public JSONObject call(String method, String path, JSONObject body) throws Exception {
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
        return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The texts shown under [view], in screen order. */
    public static java.util.List<String> texts(android.view.View view) {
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
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}

package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24v6.TestServer;
import ua.renlalix.ap24v6.utils.ServerPrefs;
import ua.renlalix.p24core.smartproxy.ServerSettings;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;

/** The area's tests begin with a client logged in at the server stand-in: its session is the app's session. */
final class ModulesSession {

    static final String LOGIN = "380501234567";
    static final String PASSWORD = "Qwerty123";

    final String url;

    private ModulesSession(String url) {
        this.url = url;
    }

    /** Starts a fresh server stand-in, logs the client in through its auth form chain and hands the session to the app. */
    static ModulesSession start(Context app) throws Exception {
        // The host's network: Robolectric's active network has no internet capability until one is given.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ModulesSession s = new ModulesSession(TestServer.start(app));
        // As the app's server setting does when the server is changed: the shared network takes the new URL.
        ServerPrefs.INSTANCE.applyServerUrl(ServerSettings.INSTANCE.getEnvironment());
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
        return s;
    }

    /** A request of the test itself to the stand-in (below /api/), as JSON. */
    JSONObject call(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(url), path).openConnection();
        c.setRequestMethod(method);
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

    /** The older screens' host showing [screen], as FragmentEnvironment.startWithFragment opens it. */
    static FragmentActivity open(Context app, Class<?> screen, Bundle args) {
        Bundle extras = args != null ? new Bundle(args) : new Bundle();
        extras.putString("fragment", screen.getName());
        Intent intent = new Intent(app, FragmentEnvironment.class).putExtras(extras);
        org.robolectric.android.controller.ActivityController<FragmentEnvironment> controller =
                Robolectric.buildActivity(FragmentEnvironment.class, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens a test opened, as leaving them does: their background work (the taxi's progress task on
     * the app's one AsyncTask queue) ends with them.
     */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        opened.clear();
    }

    /** The fragment of [type] the activity shows now, or null. */
    static <T> T shown(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) found = type.cast(f);
        }
        return found;
    }

    /** The texts shown under [view], in screen order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Runs the main looper until [done] holds (answers come on other threads); fails after a few seconds. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The message the screen shows now: the latest dialog's, or the latest toast's. */
    static String message() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return String.valueOf(shadowOf(dialog).getMessage());
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}

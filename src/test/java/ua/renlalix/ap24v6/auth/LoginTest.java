package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.phone.PhoneComponentView;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.TestServer;
import ua.renlalix.ap24v6.network.AuthSessionManager;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.auth.login.LoginFragment;
import ua.renlalix.confirmcore.sms.SmsFormFragment;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * Log-in through the proxy/auth form chain against the server stand-in: from the log-in form's phone field (host
 * method needAuth with no session), and fullAuth with a login the bank does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String LOGIN = "380501234567";

    /** The launcher activity (the Flutter host). */
    static Activity main;

    /** The stand-in started (TestServer points the app at it), the app started with no session, the device online. */
    public static String startServer(Context app) throws Exception {
        // Nobody logged in yet and no log-in running, as in a new process (both are kept in memory).
        SessionDataProvider.getInstance().setState(AuthLevel.NO_AUTH);
        AuthSessionManager.INSTANCE.clearAuthState();
        BankSession.online(app);
        String url = TestServer.start(app);
        main = BankSession.startApp(app).get();
        BankSession.pointAtServer();
        return url;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // As long as BankSession.await waits: on a busy machine the server's answer takes its time.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.masterFrame) return f;
        }
        return null;
    }

    public static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static boolean showsText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Waits until [activity] shows [text] (a field's error, a snackbar) and asserts it. */
    static void awaitText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> showsText(activity.getWindow().getDecorView(), text));
        assertTrue(text + " in " + BankSession.texts(activity.getWindow().getDecorView()),
                showsText(activity.getWindow().getDecorView(), text));
    }

    /** Waits until [activity] no longer shows [text] (a snackbar that went), as the client reads it before going on. */
    static void awaitGone(Activity activity, String text) throws InterruptedException {
        BankSession.await(text + " gone", () -> !showsText(activity.getWindow().getDecorView(), text));
    }

    /** The last code the stand-in "sent" by SMS, read at its own /sms-outbox. */
    public static String lastSmsCode(String url) throws Exception {
        URL outbox = new URL(url.replace("/api/", "/sms-outbox"));
        javax.net.ssl.HttpsURLConnection connection = trusted(outbox);
        String text;
        try (InputStream in = connection.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\"code\":\"(\\d+)\"").matcher(text);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** A request of the test itself to the stand-in [url] (below /api/, outside any session), as JSON. */
    static JSONObject call(String url, String method, String path, JSONObject body) throws Exception {
        javax.net.ssl.HttpsURLConnection c = trusted(new URL(new URL(url), path));
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A connection to the stand-in that trusts its certificate (the trust store TestServer names). */
    static javax.net.ssl.HttpsURLConnection trusted(URL url) throws Exception {
        java.security.KeyStore trust = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            trust.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        }
        javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        javax.net.ssl.SSLContext ssl = javax.net.ssl.SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        javax.net.ssl.HttpsURLConnection connection = (javax.net.ssl.HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(ssl.getSocketFactory());
        return connection;
    }

    /** The screen that [launcher] started for its result (the auth screen a host method opens), made. */
    public static Activity startedScreen(Activity launcher) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(launcher).getNextStartedActivityForResult()) != null);
        assertNotNull("a screen started", started[0]);
        Intent intent = started[0].intent;
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Hands the finished [screen]'s result back to [launcher], which started it. */
    static void returnResult(Activity launcher, Activity screen) {
        shadowOf(launcher).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types [number] (after +380, or whole with its "+") into the log-in form's phone field and sends it with the keyboard's action. */
    static void typePhone(Activity auth, String number) {
        EditText field = ((PhoneComponentView) auth.findViewById(R.id.etLogin)).getEditText();
        BankSession.type(field, number);
        BankSession.pressAction(field);
    }

    static void submitPassword(Activity auth, String password) {
        EditText field = edit(auth.findViewById(R.id.etPassword));
        BankSession.type(field, password);
        BankSession.pressAction(field);
    }

    /**
     * Types [code] into the code form's boxes (each takes as many digits as its hint shows), after deleting what they
     * hold. The first full code sends itself, as when the client types it; a retyped one goes with the keyboard's action.
     */
    public static void submitCode(Activity screen, String code, boolean retyped) {
        ViewGroup boxes = (ViewGroup) edit(screen.findViewById(R.id.etOtp)).getParent();
        for (int k = boxes.getChildCount() - 1; k >= 0; k--) ((EditText) boxes.getChildAt(k)).setText("");
        EditText box = null;
        for (int k = 0, at = 0; k < boxes.getChildCount(); k++, at += box.getHint().length()) {
            box = (EditText) boxes.getChildAt(k);
            BankSession.type(box, code.substring(at, Math.min(code.length(), at + box.getHint().length())));
        }
        if (retyped) BankSession.pressAction(box);
    }

    /** The password form, then the SMS form with a wrong code first: the log-in ends with the server's session. */
    static void passwordThenCode(Activity auth, String url) throws Exception {
        waitFor(() -> shown(auth) instanceof StaticPasswordFormFragment);
        submitPassword(auth, BankSession.PASSWORD);
        waitFor(() -> shown(auth) instanceof SmsFormFragment);
        submitCode(auth, lastSmsCode(url), true);
        waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void logInFromThePhoneField() throws Exception {
        long started = System.currentTimeMillis();
        Context app = RuntimeEnvironment.getApplication();
        String url = startServer(app);
        AtomicReference<Object> answer = BankSession.hostSend("needAuth", new HashMap<String, Object>());

        // With no session the log-in form opens, at the phone field; a number the bank does not know (one of another
        // country, typed with its "+") is refused there.
        Activity auth = startedScreen(main);
        waitFor(() -> shown(auth) instanceof LoginFragment);
        assertTrue(String.valueOf(shown(auth)), shown(auth) instanceof LoginFragment);
        typePhone(auth, "+4915123456789");
        awaitText(auth, "No client with the login 4915123456789");
        assertTrue(shown(auth) instanceof LoginFragment);

        typePhone(auth, "+" + LOGIN);
        waitFor(() -> shown(auth) instanceof StaticPasswordFormFragment);
        // A wrong password is refused on the field, with the attempts left; the form stays.
        submitPassword(auth, "Wrong1");
        awaitText(auth, "Wrong password. Attempts left: 2");
        assertTrue(shown(auth) instanceof StaticPasswordFormFragment);
        submitPassword(auth, BankSession.PASSWORD);

        // The SMS-code form, for the client's phone: a wrong code is refused, the right one ends the log-in.
        waitFor(() -> shown(auth) instanceof SmsFormFragment);
        assertTrue(showsText(auth.getWindow().getDecorView(), "+380501234567"));
        String code = lastSmsCode(url);
        submitCode(auth, code.equals("0000") ? "1111" : "0000", false);
        awaitText(auth, "Wrong code. Attempts left: 2");
        assertFalse(auth.isFinishing());
        submitCode(auth, code, true);
        waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
        returnResult(main, auth);
        waitFor(() -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());

        // The app holds the server's new session: the stand-in serves it, Flutter gets it and the config it brought.
        assertEquals(AuthLevel.FULL, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
        Map<?, ?> session = (Map<?, ?>) BankSession.hostCall("getSessionData", null);
        assertEquals(SessionData.INSTANCE.getSid(), session.get("sid"));
        assertEquals(200, LogoutTest.cardsCode(url, (String) session.get("sid"), (String) session.get("accessToken")));
        JSONObject config = new JSONObject((String) BankSession.hostCall("getAppConfig", null));
        assertEquals(15, config.getInt("sessionTtl"));
        assertEquals(15, SessionData.INSTANCE.getAppConfig().getSessionTtl());
        // The server's time came with it: Flutter gets it (and Kyiv's).
        AtomicReference<Object> time = BankSession.hostSend("getPbDateTime", null);
        waitFor(() -> time.get() != null);
        long serverMillis = (Long) ((Map<?, ?>) time.get()).get("serverMillis");
        assertTrue(serverMillis + " since " + started, serverMillis >= started && serverMillis <= System.currentTimeMillis());
    }

    @Test
    public void fullAuthWithAnUnknownLoginIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startServer(app);
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("login", "380661234567");
        AtomicReference<Object> answer = BankSession.hostSend("fullAuth", payload);

        // The server's refusal is Flutter's answer, with no auth screen; the flow ends, so the next one may start.
        waitFor(() -> answer.get() != null);
        assertEquals("{errorMessage=No client with the login 380661234567, type=error}", String.valueOf(answer.get()));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(AuthSessionManager.INSTANCE.getAuthRunning());

        payload.put("login", LOGIN);
        BankSession.hostSend("fullAuth", payload);
        Activity auth = startedScreen(main);
        waitFor(() -> shown(auth) instanceof StaticPasswordFormFragment);
        assertTrue(String.valueOf(shown(auth)), shown(auth) instanceof StaticPasswordFormFragment);
    }
}

package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.otp.SectionsEditTextView;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import io.flutter.plugin.common.StandardMessageCodec;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.TestServer;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.confirmcore.sms.SmsFormFragment;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment;

/** Log-in through the proxy/auth form chain, as the Flutter side's fullAuth starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String LOGIN = "380501234567";

    /** The launcher activity (the Flutter host), the auth screen it started and Flutter's answer to fullAuth. */
    static Activity main;
    static Intent authIntent;
    static java.util.concurrent.atomic.AtomicReference<Object> fullAuthAnswer = new java.util.concurrent.atomic.AtomicReference<>();

    /** The stand-in started (TestServer points the app at it), the app started, the device online. */
    static String startServer(Context app) throws Exception {
        // Nobody logged in yet and no log-in running, as in a new process (both are kept in memory).
        SessionDataProvider.getInstance().setState(AuthLevel.NO_AUTH);
        ua.renlalix.ap24v6.network.AuthSessionManager.INSTANCE.clearAuthState();
        BankSession.online(app);
        String url = TestServer.start(app);
        main = BankSession.startApp(app).get();
        BankSession.pointAtServer();
        return url;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) if (f.getId() == R.id.masterFrame) return f;
        return null;
    }

    static EditText edit(View v) {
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

    /** The last code the stand-in "sent" by SMS, read at its own /sms-outbox. */
    static String lastSmsCode(String url) throws Exception {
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

    /** Starts the log-in as the Flutter side does (host method fullAuth); returns the auth screen the flow opens. */
    static Activity startLogin() throws Exception {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("login", LOGIN);
        fullAuthAnswer = BankSession.hostSend("fullAuth", payload);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("the auth screen started", started[0]);
        authIntent = started[0];
        return Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0])
                .setup().get();
    }

    static void submitPassword(Activity auth, String password) {
        EditText field = edit(auth.findViewById(R.id.etPassword));
        field.setText(password);
        field.onEditorAction(field.getImeOptions() == 0 ? EditorInfo.IME_ACTION_NEXT : field.getImeOptions());
    }

    @Test
    public void logInWithPasswordThenSmsCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = startServer(app);

        String sidBefore = SessionData.INSTANCE.getSid();
        Activity auth = startLogin();
        assertEquals("ua.renlalix.auth.activity.AuthActivity", auth.getClass().getName());
        waitFor(() -> shown(auth) instanceof StaticPasswordFormFragment);
        assertTrue("password form", shown(auth) instanceof StaticPasswordFormFragment);

        // A wrong password is refused on the field, with the attempts left; the form stays.
        submitPassword(auth, "Wrong1");
        waitFor(() -> showsText(auth.getWindow().getDecorView(), "Wrong password"));
        assertTrue(showsText(auth.getWindow().getDecorView(), "Wrong password. Attempts left: 2"));
        assertTrue(shown(auth) instanceof StaticPasswordFormFragment);

        // The right one leads to the SMS-code form, for the client's phone.
        submitPassword(auth, "Qwerty123");
        waitFor(() -> shown(auth) instanceof SmsFormFragment);
        assertTrue("SMS form", shown(auth) instanceof SmsFormFragment);
        assertTrue(showsText(auth.getWindow().getDecorView(), "+380501234567"));
        // A wrong code is refused on the form; the right one ends the flow with the session, which the app keeps.
        String code = lastSmsCode(url);
        assertNotNull(code);
        submitCode(auth, code.equals("0000") ? "1111" : "0000", false);
        waitFor(() -> showsText(auth.getWindow().getDecorView(), "Wrong code"));
        assertTrue(showsText(auth.getWindow().getDecorView(), "Wrong code. Attempts left: 2"));
        assertFalse(auth.isFinishing());
        assertEquals(sidBefore, SessionData.INSTANCE.getSid());

        submitCode(auth, code, true);
        waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
        // The app keeps the server's new session: the stand-in serves it.
        assertFalse(SessionData.INSTANCE.getSid().equals(sidBefore));
        assertEquals(200, LogoutTest.cardsCode(url, SessionData.INSTANCE.getSid(), SessionData.INSTANCE.getAccessToken()));
        assertEquals(AuthLevel.FULL, ((ua.renlalix.p24core.sessiondata.SessionStateStore) SessionDataProvider.getInstance()).getState());

        // The auth screen's result reaches the Flutter side as fullAuth's answer.
        shadowOf(main).receiveResult(authIntent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        waitFor(() -> fullAuthAnswer.get() != null);
        assertEquals("{type=success}", String.valueOf(fullAuthAnswer.get()));
    }

    static void submitCode(Activity auth, String code, boolean retyped) {
        SectionsEditTextView otp = auth.findViewById(R.id.etOtp);
        // The first full code sends itself, as when the client types it; a retyped one goes with the keyboard's action.
        otp.setValue(code);
        if (retyped) otp.getPresenter().getImeActionClick().invoke();
    }
}

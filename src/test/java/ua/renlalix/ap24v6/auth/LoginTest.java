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
import java.util.ArrayList;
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
import ua.renlalix.ap24v6.TestServer;
import ua.renlalix.ap24v6.network.AuthSessionManager;
import ua.renlalix.ap24v6.services.administration.AdministrationViewModel;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.auth.shared.AuthInitCallback;
import ua.renlalix.confirmcore.sms.SmsFormFragment;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment;
import ua.renlalix.core.network.errors.Message;
import ua.renlalix.p24core.auth.DefaultIntentLauncher;
import ua.renlalix.p24core.smartproxy.ServerSettings;

/** Log-in through the proxy/auth form chain, as the Flutter side's fullAuth starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String LOGIN = "380501234567";

    /** The stand-in started, the app's network objects moved to it (as the server switch does), the device online. */
    static String startServer(Context app) throws Exception {
        // As Android starts the process: the manifest's providers (FirebaseInitProvider), then the launcher activity.
        android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
        }
        Robolectric.buildActivity(ua.renlalix.ap24v6.main.FlutterMainActivity.class).setup();
        String url = TestServer.start(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The app made its networks at its start: the tester points them at the stand-in on the administration screen.
        AdministrationViewModel admin = new AdministrationViewModel();
        admin.changeServerUrl(ServerSettings.INSTANCE.getEnvironment());
        admin.onNavigationIconClick();
        waitFor(() -> admin.getCloseScreenData().getValue() != null);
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

    /** Starts the log-in as FullAuthFlutterMethod does; returns the auth screen the flow asks to open. */
    static Activity startLogin(List<Intent> launched) throws Exception {
        DefaultIntentLauncher launcher = new DefaultIntentLauncher(result -> { });
        launcher.getTriggerLiveData().observeForever(i -> launched.add((Intent) i));
        List<Throwable> initErrors = new ArrayList<>();
        AuthSessionManager.INSTANCE.loginWithAuth(LOGIN, new AuthInitCallback() {
            @Override public void onStartInit() { }
            @Override public void onStopInit() { }
            @Override public void onErrorInit(Message message, Throwable throwable) { initErrors.add(throwable); }
        }, launcher);
        waitFor(() -> !launched.isEmpty() || !initErrors.isEmpty());
        assertEquals("no init error", List.of(), initErrors);
        assertEquals(1, launched.size());
        Intent intent = launched.get(0);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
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

        Activity auth = startLogin(new ArrayList<>());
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
        assertEquals("", SessionData.INSTANCE.getSid());

        submitCode(auth, code, true);
        waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
        assertFalse(SessionData.INSTANCE.getSid().isEmpty());
        assertEquals(AuthLevel.FULL, ((ua.renlalix.p24core.sessiondata.SessionStateStore) SessionDataProvider.getInstance()).getState());
    }

    static void submitCode(Activity auth, String code, boolean retyped) {
        SectionsEditTextView otp = auth.findViewById(R.id.etOtp);
        // The first full code sends itself, as when the client types it; a retyped one goes with the keyboard's action.
        otp.setValue(code);
        if (retyped) otp.getPresenter().getImeActionClick().invoke();
    }
}

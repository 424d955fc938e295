package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.EditText;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.auth.admin.AdminFormFragment;
import ua.renlalix.auth.emailpassword.EmailPasswordFormFragment;
import ua.renlalix.auth.socialemail.SocialEmailFormFragment;
import ua.renlalix.confirmcore.captcha.CaptchaFormFragment;
import ua.renlalix.confirmcore.captcha.CaptchaFormViewModel;
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment;
import ua.renlalix.confirmcore.ivr.IvrFormFragment;
import ua.renlalix.confirmcore.pin.PinFormFragment;
import ua.renlalix.confirmcore.sms.SmsFormFragment;
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * The other forms of the log-in's chain, each as the stand-in sends it on a condition of its own (see AuthHandler):
 * the log-in with the client's e-mail, an e-mail the bank does not know, the captcha after two wrong passwords and the
 * call instead of the SMS code (IVR), an employee's log-in under the client (admin form, and the administration
 * screen's form), the card's PIN instead of the SMS code when the password is forgotten.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFormsTest {

    /** fullAuth's answer, set when the log-in ends. */
    static AtomicReference<Object> answer;

    /** Starts the log-in of [login] as the Flutter side does (host method fullAuth); returns its auth screen. */
    static Activity fullAuth(String login) throws Exception {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("login", login);
        answer = ua.renlalix.ap24v6.BankSession.hostSend("fullAuth", payload);
        return LoginTest.startedScreen(LoginTest.main);
    }

    /** The auth screen closed with the client's session, which fullAuth answers. */
    static void loggedIn(Activity auth) throws Exception {
        LoginTest.waitFor(auth::isFinishing);
        assertTrue(auth.isFinishing());
        LoginTest.returnResult(LoginTest.main, auth);
        LoginTest.waitFor(() -> answer.get() != null);
        assertEquals("{type=success}", String.valueOf(answer.get()));
        assertEquals(AuthLevel.FULL, ((SessionStateStore) SessionDataProvider.getInstance()).getState());
    }

    @Test
    public void theClientsEmailLogsInWithThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        Activity auth = fullAuth("i.petrenko@example.com");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof EmailPasswordFormFragment);
        assertEquals("i.petrenko@example.com", LoginTest.edit(auth.findViewById(R.id.etEmail)).getText().toString());

        RestoreTest.submitNewPassword(auth, "Wrong1234");
        LoginTest.awaitText(auth, "Wrong e-mail or password. Attempts left: 2");
        RestoreTest.submitNewPassword(auth, ua.renlalix.ap24v6.BankSession.PASSWORD);
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof ua.renlalix.confirmcore.sms.SmsFormFragment);
        LoginTest.submitCode(auth, LoginTest.lastSmsCode(url), true);
        loggedIn(auth);
    }

    @Test
    public void anUnknownEmailAsksForTheAccountsEmail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginTest.startServer(app);
        Activity auth = fullAuth("ivan.p@mail.example");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof SocialEmailFormFragment);
        assertTrue(String.valueOf(LoginTest.shown(auth)), LoginTest.shown(auth) instanceof SocialEmailFormFragment);

        // The bank knows the client under another e-mail: the typed one is refused, the client's leads on.
        typeEmail(auth, "ivan.p@mail.example");
        LoginTest.awaitText(auth, "No client with the e-mail ivan.p@mail.example");
        typeEmail(auth, "i.petrenko@example.com");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof EmailPasswordFormFragment);
        assertEquals("i.petrenko@example.com", LoginTest.edit(auth.findViewById(R.id.etEmail)).getText().toString());
    }

    static void typeEmail(Activity auth, String email) {
        EditText field = LoginTest.edit(auth.findViewById(R.id.etEmail));
        BankSession.type(field, email);
        BankSession.pressAction(field);
    }

    @Test
    public void twoWrongPasswordsAskForTheCaptchaAndACallConfirms() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        Activity auth = fullAuth(LoginTest.LOGIN);
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof StaticPasswordFormFragment);
        LoginTest.submitPassword(auth, "Wrong1");
        LoginTest.awaitText(auth, "Wrong password. Attempts left: 2");
        LoginTest.submitPassword(auth, "Wrong2");

        // The captcha's page: the code it shows typed, its button hands it to the app's page interface.
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof CaptchaFormFragment);
        WebView page = auth.findViewById(R.id.webView);
        LoginTest.waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        String html;
        try (java.io.InputStream in = LoginTest.trusted(new java.net.URL(Shadows.shadowOf(page).getLastLoadedUrl())).getInputStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("id=\"code\">(\\d+)<").matcher(html);
        assertTrue(html, code.find());
        ((CaptchaFormViewModel) Shadows.shadowOf(page).getJavascriptInterface("Android")).sendConfirm(code.group(1));

        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof StaticPasswordFormFragment);
        LoginTest.submitPassword(auth, BankSession.PASSWORD);
        // Instead of the SMS code, the client asks for a call, and calls the number shown from the phone.
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof SmsFormFragment);
        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof IvrFormFragment);
        LoginTest.awaitText(auth, "+380443001001");
        LoginTest.call(url, "POST", "../ivr-call?from=" + LoginTest.LOGIN + "&to=380443001001", null);
        loggedIn(auth);
    }

    @Test
    public void anEmployeeLogsInUnderTheClient() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        Activity auth = fullAuth("380441234567");
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof AdminFormFragment);
        String eca = LoginTest.lastSmsCode(url);

        // The LDAP name, the ECA password and the ECA code sent to the employee's phone; a wrong code is refused.
        typeAdmin(auth, eca.equals("0000") ? "1111" : "0000");
        LoginTest.awaitText(auth, "Wrong LDAP name, ECA password or code. Attempts left: 2");
        LoginTest.awaitGone(auth, "Wrong LDAP name, ECA password or code. Attempts left: 2");
        typeAdmin(auth, eca);
        loggedIn(auth);
        assertEquals("+380501234567", ua.renlalix.ap24v6.sessiondata.SessionData.INSTANCE.getPhone());
    }

    static void typeAdmin(Activity auth, String code) {
        BankSession.type(auth.findViewById(R.id.etLdap), "kovalenko.o");
        BankSession.type(auth.findViewById(R.id.etPasswordEca), "Eca-2468");
        BankSession.type(auth.findViewById(R.id.etOtpEca), code);
        BankSession.tap(((ButtonComponentViewImpl) auth.findViewById(R.id.bContinue)).getButton());
    }

    @Test
    public void theCardsPinRestoresThePassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        Activity auth = fullAuth(LoginTest.LOGIN);
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof StaticPasswordFormFragment);
        // "Forgot your password?", then a card's PIN instead of the SMS code; a wrong PIN is refused, the next card's logs in.
        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof SmsFormFragment);
        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        // The PIN goes with the card chosen: the form's cards come a moment after the form.
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof PinFormFragment && LoginTest.showsText(auth.getWindow().getDecorView(), "Universal"));
        typePin(auth, "4321");
        LoginTest.awaitText(auth, "Wrong PIN. Attempts left: 2");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        LoginTest.awaitGone(auth, "Wrong PIN. Attempts left: 2");
        swipeCards(auth);
        typePin(auth, "4321");

        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof EmailPasswordFormFragment);
        RestoreTest.submitNewPassword(auth, "PinRestored5");
        loggedIn(auth);
        assertEquals("redirect", ChangePasswordTest.logInForm(url, LoginTest.LOGIN, "PinRestored5"));
    }

    /** A finger's swipe to the left across the PIN form's cards (the form scrolled back to them first), to the next card. */
    static void swipeCards(Activity auth) {
        android.view.View pager = auth.findViewById(R.id.viewPager);
        pager.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pager.getWidth(), pager.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        BankSession.swipeLeft(pager);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps [pin] on the PIN form's keypad, whose digits stand in a random order; each tap is handled before the next. */
    static void typePin(Activity auth, String pin) {
        int[] keys = {R.id.bPin0, R.id.bPin1, R.id.bPin2, R.id.bPin3, R.id.bPin4, R.id.bPin5, R.id.bPin6, R.id.bPin7, R.id.bPin8, R.id.bPin9};
        for (char digit : pin.toCharArray()) {
            for (int key : keys) {
                android.widget.TextView button = auth.findViewById(key);
                if (button.getText().toString().equals(String.valueOf(digit))) BankSession.tap(button);
            }
        }
    }

    @Test
    public void anEmployeeLogsInUnderTheClientFromAdministration() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = LoginTest.startServer(app);
        BankSession.hostCall("administration", null);
        android.content.Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = org.robolectric.Robolectric.buildActivity(ua.renlalix.ap24v6.main.ServicesActivity.class, started).setup().get();
        LoginTest.waitFor(() -> screen.findViewById(R.id.bAuthFromClient) != null);
        BankSession.tap(screen.findViewById(R.id.bAuthFromClient));
        LoginTest.waitFor(() -> screen.findViewById(R.id.etTempOTPECA) != null);

        // No ECA code is sent before the first try: it is refused, and the code is sent to the employee's phone.
        typeUnderClient(screen, "0000");
        LoginTest.awaitText(screen, "Wrong ECA code, a new one is sent to +380441234567");
        LoginTest.awaitGone(screen, "Wrong ECA code, a new one is sent to +380441234567");
        typeUnderClient(screen, LoginTest.lastSmsCode(url));
        LoginTest.waitFor(() -> !ua.renlalix.ap24v6.sessiondata.SessionData.INSTANCE.getSid().isEmpty());
        String sid = ua.renlalix.ap24v6.sessiondata.SessionData.INSTANCE.getSid();
        assertEquals(200, LogoutTest.cardsCode(url, sid, ua.renlalix.ap24v6.sessiondata.SessionData.INSTANCE.getAccessToken()));
    }

    /** The client's login, the employee's LDAP name and ECA password, and [code] on the log-in under the client. */
    static void typeUnderClient(Activity screen, String code) {
        BankSession.type(LoginTest.edit(screen.findViewById(R.id.etLogin)), LoginTest.LOGIN);
        BankSession.type(LoginTest.edit(screen.findViewById(R.id.etPassword)), "kovalenko.o");
        BankSession.type(LoginTest.edit(screen.findViewById(R.id.etPasswordECA)), "Eca-2468");
        BankSession.type(LoginTest.edit(screen.findViewById(R.id.etTempOTPECA)), code);
        BankSession.tap(((ButtonComponentViewImpl) screen.findViewById(R.id.bContinue)).getButton());
    }

    @Test
    public void theFaceCheckRunsOnTheServersSessions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginTest.startServer(app);
        Shadows.shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.CAMERA);
        Activity auth = fullAuth(LoginTest.LOGIN);
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof StaticPasswordFormFragment);
        // "Forgot your password?", the card's PIN instead of the SMS code, and the face check instead of the PIN.
        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof SmsFormFragment);
        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof PinFormFragment);
        BankSession.tap(auth.findViewById(R.id.bAuthAnotherWay));
        LoginTest.waitFor(() -> LoginTest.shown(auth) instanceof FaceOnHomeFragment);

        // The check starts a face session at the server, whose id and credentials go to the liveness check (a stand-in
        // that reports it unavailable): the result screen shows that; another try gets a new session.
        BankSession.tap(((ButtonComponentViewImpl) auth.findViewById(R.id.bStartVerification)).getButton());
        LoginTest.awaitText(auth, "Face liveness check is not available for session ");
        String first = faceSession(auth);
        BankSession.tap(((ButtonComponentViewImpl) auth.findViewById(R.id.bSecondaryBottomButton)).getButton());
        LoginTest.waitFor(() -> faceSession(auth) != null && !faceSession(auth).equals(first));
        assertTrue(first + " then " + faceSession(auth), faceSession(auth).matches("[0-9a-f-]{36}") && !faceSession(auth).equals(first));
    }

    /** The face session that the liveness check's result on screen names; null when none is shown. */
    static String faceSession(Activity auth) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("for session (\\S+) in")
                .matcher(String.valueOf(BankSession.texts(auth.getWindow().getDecorView())));
        return m.find() ? m.group(1) : null;
    }
}

package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import dynamic.components.elements.phone.PhoneComponentView;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.TestServer;
import ua.renlalix.ap24v6.auth.LoginTest;
import ua.renlalix.ap24v6.network.AuthSessionManager;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;

/**
 * The screens a client reaches from the start, on a phone of 360 by 740 dp drawn as Android draws them: the log-in's
 * forms, then the services the home opens, their tabs, lists and dialogs. On each, every control and text that shows
 * has a size, lies inside its window (or its scrolling list) and takes a finger's touch itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlFromTheStartCanBeTouched() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SessionDataProvider.getInstance().setState(AuthLevel.NO_AUTH);
        AuthSessionManager.INSTANCE.clearAuthState();
        BankSession.online(app);
        String url = TestServer.start(app);
        Activity main = BankSession.startApp(app).get();
        BankSession.pointAtServer();
        assertUsable(main);

        // The log-in: the phone, the password and the SMS code, each form sent by its keyboard's key.
        AtomicReference<Object> answer = BankSession.hostSend("needAuth", new HashMap<String, Object>());
        Activity auth = LoginTest.startedScreen(main);
        BankSession.await("the phone form", () -> auth.findViewById(R.id.etLogin) != null);
        assertUsable(auth);
        EditText phone = ((PhoneComponentView) auth.findViewById(R.id.etLogin)).getEditText();
        BankSession.type(phone, BankSession.LOGIN.substring(3));
        BankSession.pressAction(phone);
        BankSession.await("the password form", () -> auth.findViewById(R.id.etPassword) != null);
        assertUsable(auth);
        EditText password = LoginTest.edit(auth.findViewById(R.id.etPassword));
        BankSession.type(password, BankSession.PASSWORD);
        BankSession.pressAction(password);
        BankSession.await("the SMS form", () -> auth.findViewById(R.id.etOtp) != null);
        assertUsable(auth);
        LoginTest.submitCode(auth, LoginTest.lastSmsCode(url), true);
        BankSession.await("the log-in's end", auth::isFinishing);
        shadowOf(main).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        BankSession.await("the session", () -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
        new BankSession(url).syncCards(app);

        // The services the home opens, each as the Flutter side opens it, once its screen has come; then a touch on
        // a row, a tab or a field, and the screen or dialog it opens.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        String[][] services = {{"card_list", null, "Euro", "Euro", "Related cards"}, {"transfer_to_card", null, "Purpose of payment", "All cards", "Gold"},
                {"pay_mob", null, "Mobile top-up"}, {"rates", null, "41.05", "NBU", "40.90"}, {"payment_setting", null, "Payment settings"},
                {"converter", "{\"ccyA\":\"USD\",\"ccyB\":\"UAH\"}", "Currency exchange"}, {"tickets_train", null, "Train tickets", today, "Done"},
                {"timesheet", null, "Timesheet"}, {"digital_card", null, "Digital cards"}, {"parking", null, "Hourly parking", "Continue", "Continue"},
                {"face_pay-greetings", "{\"status_eface\":\"not_exists\"}", "Pay by face"}, {"foreign_card", null, "Add card"},
                {"change_password", null, "Change password"}};
        for (String[] service : services) {
            Activity screen = BankSession.openService(service[0], service[1]);
            for (int k = 2; k < service.length; k += 2) {
                String awaited = service[k];
                BankSession.await(awaited, () -> shownText(awaited) != null);
                for (View understood; (understood = shownText("Understood")) != null; ) {
                    BankSession.tap(understood);
                    View read = understood;
                    BankSession.await("the next tip", () -> shownText("Understood") != read);
                }
                assertUsable(screen);
                if (k + 1 < service.length) BankSession.tap(shownText(service[k + 1]));
            }
        }
    }

    /** The text view showing [text] in the topmost window that shows it. */
    private static View shownText(String text) {
        String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int k = roots.length - 1; k >= 0; k--) {
            View root = WindowManagerGlobal.getInstance().getRootView(roots[k]);
            View found = root.isShown() ? BankSession.findText(root, text) : null;
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    /** Each window of [activity] on screen (its own, its dialogs) holds only controls and texts a finger and an eye reach. */
    private static void assertUsable(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            Context c = root.getContext();
            while (c instanceof ContextWrapper w && c != activity) c = w.getBaseContext();
            if (root.isShown() && c == activity) check(root, root, false, false, faults);
        }
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void check(View root, View v, boolean across, boolean down, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean control = v.hasOnClickListeners() || v instanceof EditText;
        boolean text = v instanceof TextView t && t.getText().length() > 0;
        if (control || text) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String what = name(v) + (text ? " '" + ((TextView) v).getText() + "'" : "") + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1];
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add("no size: " + what);
            else if (!across && (at[0] < 0 || at[0] + v.getWidth() > root.getWidth()) || !down && (at[1] < 0 || at[1] + v.getHeight() > root.getHeight())) faults.add("off the window: " + what);
            else if (control && !across && !down && (v.getWidth() < root.getWidth() || v.getHeight() < root.getHeight())) {
                // Its middle, or else one of its corners, takes a finger's touch (a backdrop of the whole window, a tap
                // beside a sheet, lies under the sheet and under another such backdrop).
                View top = null;
                for (float[] p : new float[][] {{.5f, .5f}, {.1f, .1f}, {.9f, .1f}, {.1f, .9f}, {.9f, .9f}}) {
                    top = BankSession.under(root, at[0] + v.getWidth() * p[0], at[1] + v.getHeight() * p[1]);
                    if (top == v || BankSession.within(top, v) || BankSession.within(v, top)) break;
                    if (p[0] == .9f && p[1] == .9f) faults.add("covered by " + name(top) + ": " + what);
                }
            }
        }
        if (v instanceof ViewGroup g) {
            boolean sideways = across || g.canScrollHorizontally(1) || g.canScrollHorizontally(-1), upDown = down || g.canScrollVertically(1) || g.canScrollVertically(-1);
            for (int k = 0; k < g.getChildCount(); k++) check(root, g.getChildAt(k), sideways, upDown, faults);
        }
    }

    private static String name(View v) {
        try {
            return v.getClass().getSimpleName() + (v.getId() != View.NO_ID ? "#" + v.getResources().getResourceEntryName(v.getId()) : "");
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }
}

package ua.renlalix.ap24v6.older;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.utils.ServerPrefs;
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment;

/** What the older screens' tests share: the server with a client logged in, the screen host, waiting for answers. */
final class OlderScreens {

    private OlderScreens() {
    }

    /** The session of the running test: its server stand-in, with the client logged in. */
    static BankSession session;

    /** Starts a fresh server stand-in with the client logged in (the app's session); its URL. */
    static String startLoggedIn() throws Exception {
        session = BankSession.start(RuntimeEnvironment.getApplication());
        // The server setting's store is the one the first App of this JVM opened (a device has one App a process):
        // the app's own switch of the server (ServerPrefs) writes the new URL there and points the network at it.
        String port = String.valueOf(new java.net.URL(session.url).getPort());
        ServerPrefs.INSTANCE.applyServerUrl(new AutoTestsEnvironment(port));
        return session.url;
    }

    /** A GET of the test itself to the stand-in in the app's session (path below /api/), its JSON answer. */
    static JSONObject inSession(String path) throws Exception {
        return session.call("GET", path, null);
    }

    /** The older screens' host showing the screen (none for null), as Navigator starts it from outside the host. */
    static FragmentEnvironment open(Class<? extends Fragment> screen, android.os.Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentEnvironment.class);
        if (args != null) intent.putExtras(args);
        if (screen != null) intent.putExtra("fragment", screen.getName());
        FragmentEnvironment host = Robolectric.buildActivity(FragmentEnvironment.class, intent).setup().get();
        idle();
        return host;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come on other threads), at most 15 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** A tap on the view; on a ButtonNextView, on its inner view, which holds its click listener. */
    static void tap(View view) {
        if (view instanceof ua.renlalix.ap24.beta.apcore.components.ButtonNextView b) {
            b.getChildAt(0).performClick();
        } else {
            view.performClick();
        }
    }

    /** The message of the last message dialog the older screens showed (Navigator.showMessage), "" when none is shown. */
    static String shownMessage() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog) return "";
        CharSequence message = shadowOf(dialog).getMessage();
        return message == null ? "" : message.toString();
    }

    /** The fragment of that class that the host shows now, or null. */
    static <F extends Fragment> F shown(FragmentEnvironment host, Class<F> type) {
        F found = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) found = type.cast(f);
        }
        return found;
    }

    /** The texts of the text views under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView t && t.getText().length() > 0) out.add(t.getText().toString());
        if (view instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) collect(g.getChildAt(k), out);
        }
    }
}

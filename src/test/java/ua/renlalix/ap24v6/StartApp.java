package ua.renlalix.ap24v6;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.File;
import java.io.PrintStream;
import java.net.BindException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program here: the bank's server stand-in, then, with Robolectric as the host, App and the launcher
 * activity; prints what the screen shows (the activity, its fragments, the views on screen with their texts).
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(StartApp.Host.class)
public class StartApp {

    /** Robolectric as the host; it keeps the console, whose System.out the older screens' Application silences. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
            System.getProperties().put("start.console", System.out);
        }
    }

    static final PrintStream OUT = (PrintStream) System.getProperties().get("start.console");

    @Test
    public void start() throws Exception {
        try {
            bankserver.BankServer.main(new String[] {"8001"});
            OUT.println("[start] bank server stand-in: https://127.0.0.1:8001/api/");
        } catch (BindException e) {
            OUT.println("[start] port 8001 taken: using the server stand-in already running there");
        }
        String dir = System.getenv().getOrDefault("BANKSERVER_DIR", "/tmp/bankserver");
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                .putString("serverUrl_mob1", "https://127.0.0.1:8001/api/").commit();
        OUT.println("[start] application: " + app.getClass().getName());

        Activity activity = BankSession.startApp(app).get();
        OUT.println("[start] activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        OUT.println("[start] views on screen:");
        printViews(activity.getWindow().getDecorView(), "  ");
    }

    static void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            OUT.println(indent + "fragment: " + fragment.getClass().getName()
                    + (fragment.isResumed() ? " (resumed)" : "") + (fragment.getTag() != null ? " tag=" + fragment.getTag() : ""));
            printFragments(fragment.getChildFragmentManager(), indent + "  ");
        }
    }

    static void printViews(View view, String indent) {
        if (!view.isShown()) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        OUT.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printViews(group.getChildAt(i), indent + "  ");
        }
    }
}

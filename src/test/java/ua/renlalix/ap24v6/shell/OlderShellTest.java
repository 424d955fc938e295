package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.SplashActivity;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.TestServer;

/** The older shell's entry screen (SplashActivity) against the bank's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderShellTest {

    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 150 && view.getVisibility() != visibility; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signInWithoutASessionShowsTheEntryChoices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        BankSession.online(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Not a first start on this device: the session check is asked for.
        app.getSharedPreferences("ap24", Context.MODE_PRIVATE).edit().putString("application_flag", "1").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View map = splash.findViewById(R.id.vgMap);
        assertEquals(View.VISIBLE, map.getVisibility());

        BankSession.tap(splash.findViewById(R.id.buttonNext));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        waitFor(map, View.GONE);

        // No session on the server: the screen offers sign-in, the SMS commands and the shortcuts instead.
        assertEquals(View.GONE, map.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.buttonNext).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.sendCommandsBtn).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_icons).getVisibility());
    }

    @Test
    public void bankShortcutLeavesForTheAppsMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        BankSession.tap(splash.findViewById(R.id.image_p_24));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the app's main screen is started", next);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launcher.getComponent(), next.getComponent());
    }

    @Test
    public void signInWithAGoodSessionOpensTheOlderScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences("ap24", Context.MODE_PRIVATE).edit().putString("application_flag", "1").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BankSession.tap(splash.findViewById(R.id.buttonNext));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The session is good: the older screens' slider opens, as the root of a new task.
        assertNotNull("the older screens open", next);
        assertEquals(ua.renlalix.ap24.beta.AcSliderP24.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.vgMap).getVisibility());
    }
}

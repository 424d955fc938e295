package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceFullScreenFragment;
import ua.renlalix.ap24v6.main.FlutterMainActivity;

/** Maintenance work at the bank: the server's notice opens the maintenance screen, which leaves once the server is back. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    @Test
    public void aMaintenanceAnswerOpensItsScreenUntilTheServerIsBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        ActivityController<?> launcher = BankSession.startApp(app);
        bank.syncCards(app);
        bank.call("POST", "../maintenance", new JSONObject().put("type", "alert")
                .put("title", "Technical works").put("text", "Payments are back at 03:00"));

        // A native service sends its first request meanwhile.
        HashMap<String, Object> service = new HashMap<>();
        service.put("service", "payment_setting");
        service.put("data", "");
        BankSession.hostSend("redirect", service);
        ShadowActivity.IntentForResult started = shadowOf(launcher.get()).getNextStartedActivityForResult();
        ActivityController<ServicesActivity> screen = Robolectric.buildActivity(ServicesActivity.class, started.intent).setup();
        BankSession.await("the maintenance screen", () -> shown(screen) instanceof MaintenanceFullScreenFragment);
        assertNotNull(BankSession.findText(shown(screen).requireView(), "Technical works"));
        assertNotNull(BankSession.findText(shown(screen).requireView(), "Payments are back at 03:00"));

        // Coming back to it while the work goes on, the screen stays; once it is over, the app goes home (the launcher).
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(MaintenanceFullScreenFragment.class, shown(screen).getClass());
        bank.call("POST", "../maintenance", new JSONObject());
        screen.pause().resume();
        BankSession.await("home", () -> {
            android.content.Intent next = shadowOf(screen.get()).peekNextStartedActivity();
            return next != null && FlutterMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    private static Fragment shown(ActivityController<ServicesActivity> screen) {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }
}

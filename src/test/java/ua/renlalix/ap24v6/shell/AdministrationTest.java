package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.ap24v6.services.administration.AdministrationFragment;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.smartproxy.ServerSettings;

/** The administration screen: the tester picks the server, by environment or by the port of a local one. */
@RunWith(RobolectricTestRunner.class)
public class AdministrationTest {

    @Test
    public void aTypedPortIsTheServerOnceTheScreenIsLeft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();
        // Another stand-in runs on this machine.
        int port = 8002;
        for (; port < 8100; port++) {
            try (ServerSocket free = new ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                break;
            } catch (java.io.IOException taken) {
                // next one
            }
        }
        bankserver.BankServer.main(new String[] {String.valueOf(port)});

        BankSession.hostCall("administration", null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ServicesActivity> screen = Robolectric.buildActivity(ServicesActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment admin = screen.get().getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertEquals(AdministrationFragment.class, admin.getClass());
        View root = admin.requireView();

        // The environments are one choice: picking Test, then Beta, leaves Beta alone checked and chosen.
        BankSession.tap(root.findViewById(R.id.rbTest));
        BankSession.tap(root.findViewById(R.id.rbBeta));
        assertTrue(((RadioButton) root.findViewById(R.id.rbBeta)).isChecked());
        assertEquals(false, ((RadioButton) root.findViewById(R.id.rbTest)).isChecked());

        // A port is four digits beginning with 80: a mistyped one is refused.
        EditText portField = root.findViewById(R.id.etPortForAutotests);
        BankSession.type(portField, "55");
        BankSession.tap(root.findViewById(R.id.bsaveUrl));
        assertEquals("Incorrect url value. Pass only port part", ShadowToast.getTextOfLatestToast());
        BankSession.type(portField, String.valueOf(port));
        BankSession.tap(root.findViewById(R.id.bsaveUrl));
        assertEquals("Value successfully applied", ShadowToast.getTextOfLatestToast());
        assertEquals(false, ((RadioButton) root.findViewById(R.id.rbBeta)).isChecked());

        // Leaving: the session ends at the old server, and the app talks to the new one.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        BankSession.await("the screen closed", () -> screen.get().isFinishing());
        assertEquals("https://127.0.0.1:" + port + "/api/", ServerSettings.INSTANCE.getUrl());
        assertEquals(false, SessionDataProvider.getInstance().isAuthorized());
        assertEquals(401, ua.renlalix.ap24v6.auth.LogoutTest.cardsCode(bank.url, sid, SessionData.INSTANCE.getAccessToken()));
    }
}

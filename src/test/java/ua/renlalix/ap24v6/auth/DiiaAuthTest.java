package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.extauth.DiiaActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;

/**
 * Diia asks the bank to confirm who the client is (redirect diia_auth with Diia's request id): the client confirms
 * on the Diia screen (authorization with gotoService diia), which ends with the status "confirmed".
 */
@RunWith(RobolectricTestRunner.class)
public class DiiaAuthTest {

    /** Opens diia_auth with [requestId] as the Flutter side does; returns the Diia screen it starts in its place. */
    static Activity openDiia(String requestId) {
        ServicesActivity services = BankSession.openService("diia_auth", requestId);
        Intent started = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiiaActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(services.isFinishing());
        return Robolectric.buildActivity(DiiaActivity.class, started).setup().get();
    }

    static void confirm(Activity diia) {
        BankSession.tap(((ButtonComponentViewImpl) diia.findViewById(R.id.btnConfirm)).getButton());
    }

    @Test
    public void theClientConfirmsDiiasRequest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        Activity diia = openDiia("d1a-7f3c");
        LoginTest.awaitText(diia, app.getString(R.string.diia_auth_header));
        assertTrue(LoginTest.showsText(diia.getWindow().getDecorView(), "tax number"));

        confirm(diia);
        BankSession.await("the Diia screen closed", diia::isFinishing);
        assertEquals("confirmed", shadowOf(diia).getResultIntent().getStringExtra("status"));

        // A request that is already confirmed is refused: the screen says so and stays.
        Activity again = openDiia("d1a-7f3c");
        confirm(again);
        LoginTest.awaitText(again, "The request of Diia is already confirmed");
        assertFalse(again.isFinishing());
    }
}

package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;

/** The remote identification's greeting (redirect remote_greeting), as a client of the bank meets it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteIdentificationTest {

    /** The home screen that [screen] went back to: the Flutter main screen, with the screens above it closed; awaited. */
    static void wentHome(ServicesActivity screen) throws Exception {
        BankSession.await("home", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(home.getStringExtra("service_args"));
    }

    @Test
    public void aClientNeedsNoIdentificationAndLaterGoesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        ServicesActivity greeting = BankSession.openService("remote_greeting", null);
        assertTrue(TravelSession.shows(greeting, app.getString(R.string.button_provide_docs), app.getString(R.string.later)));
        // "Later" goes home.
        TravelSession.tap(greeting.findViewById(R.id.bSkip));
        wentHome(greeting);
        // The documents are asked of those who are not yet the bank's clients; a client's greeting just closes.
        TravelSession.tap(greeting.findViewById(R.id.bProvideDocuments));
        BankSession.await("the greeting closed", greeting::isFinishing);
        assertNull(shadowOf(greeting).peekNextStartedActivity());
    }
}

package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;

/**
 * Payoneer and Express transfers (redirect transfers_payoneer, transfers_express): each hands over to its Flutter
 * route with whether its tutorials are still to be shown; once the Flutter side saved one as seen, it is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class TransfersAbroadTest {

    /** The Flutter route that [service] hands over to: its id and its data. */
    private static JSONObject[] handOver(String service) throws Exception {
        ServicesActivity services = BankSession.openService(service, null);
        BankSession.await("a Flutter route", () -> shadowOf(services).peekNextStartedActivity() != null);
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject route = new JSONObject(next.getStringExtra("service_args"));
        return new JSONObject[] {route, new JSONObject(route.getString("serviceData"))};
    }

    /** The Flutter side saves [tutorial] as seen (host method saveTutorial); its answer awaited. */
    private static void seen(String tutorial) throws Exception {
        AtomicReference<Object> saved = BankSession.hostSend("saveTutorial", tutorial);
        BankSession.await(tutorial + " saved", () -> saved.get() != null);
        assertEquals(true, saved.get());
    }

    @Test
    public void payoneerAndExpressHandOverTheirTutorials() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        JSONObject[] payoneer = handOver("transfers_payoneer");
        assertEquals("payoneer.home", payoneer[0].getString("serviceId"));
        assertEquals(1, payoneer[1].getInt("payoneerOnboarding"));
        assertEquals(1, payoneer[1].getInt("payoneerRequisites"));
        assertEquals(1, handOver("transfers_express")[1].getInt("payoneerTutorial"));

        // The Flutter side showed Payoneer's onboarding, then its requisites' tutorial.
        seen("payoneer");
        assertEquals(0, handOver("transfers_payoneer")[1].getInt("payoneerOnboarding"));
        assertEquals(1, handOver("transfers_payoneer")[1].getInt("payoneerRequisites"));
        assertEquals(0, handOver("transfers_express")[1].getInt("payoneerTutorial"));
        seen("payoneerRequisites");
        assertEquals(0, handOver("transfers_payoneer")[1].getInt("payoneerRequisites"));
        // The server holds both, as its preferences give them to the app (on another device too).
        BankSession.await("the tutorials at the server", () -> {
            try {
                return bank.call("GET", "userpreferences/get", null).getJSONArray("tutorials").toString()
                        .equals("[{\"id\":\"payoneer\"},{\"id\":\"payoneerRequisites\"}]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}

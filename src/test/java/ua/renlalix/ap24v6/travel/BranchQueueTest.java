package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;

/**
 * The branch queue is a Flutter service: a branch's service chosen elsewhere (redirect slotforcash) is handed over to
 * its entry (branchqueues.entry) with the branch and the service. Its home (branchqueues): SharedFaultsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchQueueTest {

    static String slot(String branch, String address, String service, int serviceId, int branchId) throws Exception {
        return new JSONObject().put("branchName", branch).put("address", address).put("serviceName", service)
                .put("serviceId", serviceId).put("branchId", branchId).toString();
    }

    /** The service data that [services] handed to the Flutter route [route], awaited. */
    static JSONObject handedOver(ServicesActivity services, String route) throws Exception {
        BankSession.await("a Flutter route", () -> shadowOf(services).peekNextStartedActivity() != null);
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject args = new JSONObject(next.getStringExtra("service_args"));
        assertEquals(route, args.getString("serviceId"));
        return new JSONObject(args.getString("serviceData"));
    }

    @Test
    public void aBranchServiceIsHandedToTheQueuesEntry() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        JSONObject cash = handedOver(BankSession.openService("slotforcash",
                slot("Branch 12", "Kyiv, Khreshchatyk St, 22", "Cash withdrawal", 3, 12)), "branchqueues.entry");
        assertEquals("Branch 12", cash.getString("branchName"));
        assertEquals("Kyiv, Khreshchatyk St, 22", cash.getString("address"));
        assertEquals(3, cash.getInt("serviceId"));
        JSONObject deposit = handedOver(BankSession.openService("slotforcash",
                slot("Branch 7", "Lviv, Svobody Ave, 5", "Deposit", 8, 7)), "branchqueues.entry");
        assertEquals("Deposit", deposit.getString("serviceName"));
        assertEquals(7, deposit.getInt("branchId"));

        // A branch without its name is refused on the screen, and nothing is handed over.
        ServicesActivity nameless = BankSession.openService("slotforcash", slot("", "Dnipro, Yavornytskoho Ave, 1", "Deposit", 8, 9));
        String refusal = RuntimeEnvironment.getApplication().getString(R.string.invalid_input_params);
        BankSession.await("the refusal", () -> TravelSession.says(nameless, refusal));
        assertNull(shadowOf(nameless).peekNextStartedActivity());
    }
}

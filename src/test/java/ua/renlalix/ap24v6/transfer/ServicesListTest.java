package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.serviceslist.InviteToPbFragment;

/**
 * The services on the home screen as the Flutter home keeps them (host methods saveServiceLinks, getServiceLinks: saved
 * on the server, then kept by the app), and the invitation to become a client (homeserviceslist-invite_to_pb).
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesListTest {

    /** Saves [links] (a JSON list) as the Flutter home does; its answer. */
    private static Object save(String links) throws Exception {
        AtomicReference<Object> answer = BankSession.hostSend("saveServiceLinks", links);
        BankSession.await("saved", () -> answer.get() != null);
        return answer.get();
    }

    private static String homeLinks() throws Exception {
        AtomicReference<Object> answer = BankSession.hostSend("getServiceLinks", null);
        BankSession.await("the links", () -> answer.get() != null);
        return String.valueOf(answer.get());
    }

    @Test
    public void favouritesAreSavedAndTheInvitationShows() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        assertFalse(homeLinks().contains("currency_exchange"));

        assertEquals(Boolean.TRUE, save("[{\"id\":\"currency_exchange\",\"type\":\"service\",\"name\":\"Exchange\"},"
                + "{\"id\":\"parking\",\"type\":\"service\",\"name\":\"Parking\"}]"));
        assertTrue(homeLinks(), homeLinks().contains("currency_exchange") && homeLinks().contains("parking"));

        // A link without its type: the server refuses the list and the home keeps the earlier one.
        assertTrue(save("[{\"id\":\"pay_mob\",\"name\":\"Top-up\"}]") instanceof List);
        assertFalse(homeLinks().contains("pay_mob"));
        assertTrue(homeLinks().contains("parking"));

        // The invitation to become a client, and its way back to the services.
        FragmentActivity services = BankSession.openService("homeserviceslist-invite_to_pb", null);
        InviteToPbFragment invite = Payments.shown(services, InviteToPbFragment.class);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("Become a client")
                && Payments.screen(services).contains("The service is available to bank clients only"));
        Payments.press(invite.getView(), R.id.btnBack);
        BankSession.await("closed", () -> services.isFinishing() || !invite.isAdded());
    }
}

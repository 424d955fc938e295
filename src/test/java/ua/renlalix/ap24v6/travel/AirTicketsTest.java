package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;

/** Air tickets are sold on the partner's site: the app asks the bank for the site's address and hands it to the browser. */
@RunWith(RobolectricTestRunner.class)
public class AirTicketsTest {

    /** The address that [screen] asked the browser to open, awaited. */
    static Uri browsed(ServicesActivity screen) throws Exception {
        BankSession.await("the browser asked", () -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        return shadowOf(screen).getNextStartedActivity().getData();
    }

    /** The search (redirect tickets_plane) and the client's orders (redirect archive_tickets_plane, kind 0). */
    @Test
    public void theSearchAndTheOrdersOpenOnThePartnersSite() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        ServicesActivity search = BankSession.openService("tickets_plane", null);
        Uri site = browsed(search);
        assertEquals("avia.example", site.getHost());
        assertEquals("/search", site.getPath());
        assertFalse(site.getQueryParameter("token").isEmpty());
        // The search leaves the app: its screen closes once the browser has the address.
        assertTrue(search.isFinishing());

        ServicesActivity orders = BankSession.openService("archive_tickets_plane", null);
        Uri archive = browsed(orders);
        assertEquals("/orders", archive.getPath());
        // Each visit enters the site with a new one-time token of the client's session.
        assertNotEquals(site.getQueryParameter("token"), archive.getQueryParameter("token"));
    }
}

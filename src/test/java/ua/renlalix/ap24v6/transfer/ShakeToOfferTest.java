package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity;
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferActivity;
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersFragment;
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsFragment;
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment;

/**
 * Shake to offer: the offers channel (chugaisterfl) opens with the search for offers where the client stands; in a mall
 * its offers, one taken; outside every mall the malls nearby.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShakeToOfferTest.DeviceLocation.class)
public class ShakeToOfferTest {

    /** The device's last known position, as Play services' fused location gives it (none on this host). */
    @Implements(com.google.android.gms.internal.location.a.class)
    public static class DeviceLocation {
        static Location here;

        @Implementation
        protected Task<Location> e() {
            return Tasks.forResult(here);
        }
    }

    /** Opens the offers channel standing at [lat], [lon]; the search screen that opens over it. */
    private static FragmentActivity shakeAt(Activity launcher, double lat, double lon) throws Exception {
        DeviceLocation.here = new Location("fused");
        DeviceLocation.here.setLatitude(lat);
        DeviceLocation.here.setLongitude(lon);
        FlutterViewActivity.Companion.openChannelsStandalone(launcher, "chugaisterfl", null, null, null, true);
        AtomicReference<Intent> started = new AtomicReference<>();
        BankSession.await("the search for offers", () -> {
            for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null; ) {
                if (ShakeToOfferActivity.class.getName().equals(next.getComponent().getClassName())) started.set(next);
            }
            return started.get() != null;
        });
        return Robolectric.buildActivity(ShakeToOfferActivity.class, started.get()).setup().get();
    }

    @Test
    public void offersOfTheMallWhereTheClientStandsAndMallsElsewhere() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity launcher = BankSession.startApp(RuntimeEnvironment.getApplication()).get();

        // In Ocean Plaza: its two offers; the coffee one taken shows its code.
        FragmentActivity kyiv = shakeAt(launcher, 50.4123, 30.5229);
        ListOffersFragment list = Payments.shown(kyiv, ListOffersFragment.class);
        BankSession.await("the offers", () -> BankSession.findText(list.getView(), "Coffee House") != null);
        Payments.tap(list.getView(), "Coffee House");
        OfferFragment offer = Payments.shown(kyiv, OfferFragment.class);
        BankSession.await("the code", () -> BankSession.texts(offer.getView()).contains("COFFEE2"));
        assertTrue(Payments.screen(kyiv), Payments.screen(kyiv).contains("Second cup for free"));

        // In Forum Lviv: its book offer.
        FragmentActivity lviv = shakeAt(launcher, 49.8497, 24.0222);
        ListOffersFragment books = Payments.shown(lviv, ListOffersFragment.class);
        BankSession.await("the offers", () -> BankSession.findText(books.getView(), "Book Club") != null);
        Payments.tap(books.getView(), "Book Club");
        OfferFragment book = Payments.shown(lviv, OfferFragment.class);
        BankSession.await("the code", () -> BankSession.texts(book.getView()).contains("READ20"));

        // Shaken in a street, in no mall: no offers, the malls nearby instead.
        FragmentActivity street = shakeAt(launcher, 50.45, 30.60);
        Payments.shown(street, MallsFragment.class);
        assertTrue(BankSession.shown(street, ListOffersFragment.class) == null);
    }
}

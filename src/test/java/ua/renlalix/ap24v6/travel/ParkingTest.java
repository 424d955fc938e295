package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.edittext.EditTextComponentViewGeneric;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailFragment;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment;
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment;
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment;

/**
 * Parking (redirect parking): its home with the onboarding, then places by their QR codes: the address, the car and
 * the hours on the place's screen, its price confirmed by SMS, the result told to the Flutter side, the parkings in
 * the archive (the server's, and a place's parking on its archive screen); a wrong car number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    private BankSession bank;
    private final List<Map<?, ?>> events = new CopyOnWriteArrayList<>();

    /** Types [car] into the car field of the place's screen [place]. */
    private static void typeCar(View place, String car) {
        ((EditTextComponentViewGeneric<?, ?, ?>) place.findViewById(R.id.etCarNumber)).getEditText().setText(car);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pays [hours] at the place of [qr] for [car] (the one offered when null), after [wrongCar] (when given) is
     * refused on the place's screen; the screens' texts on the way.
     */
    private String park(String qr, String wrongCar, String car, int hours) throws Exception {
        ServicesActivity services = BankSession.openService("parking", "{\"qrParkingCode\":\"" + qr + "\"}");
        BankSession.await("the place's screen", () -> BankSession.shown(services, ParkingBuyBottomFragment.class) != null);
        View place = BankSession.shown(services, ParkingBuyBottomFragment.class).requireView();
        RecyclerView durations = place.findViewById(R.id.rvDuration);
        BankSession.await("the hours", () -> durations.getChildCount() >= hours);
        durations.getChildAt(hours - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (wrongCar != null) {
            typeCar(place, wrongCar);
            TravelSession.tap(place.findViewById(R.id.bBottomNext));
            BankSession.await("the car refused", () -> TravelSession.shows(services, "Wrong car number"));
            assertNull(BankSession.shown(services, ParkingConfirmFragment.class));
        }
        if (car != null) typeCar(place, car);
        String shown = String.join("|", BankSession.texts(place));
        TravelSession.tap(place.findViewById(R.id.bBottomNext));
        BankSession.await("the confirmation screen", () -> BankSession.shown(services, ParkingConfirmFragment.class) != null);
        View confirm = BankSession.shown(services, ParkingConfirmFragment.class).requireView();
        BankSession.await("its details", () -> BankSession.texts(confirm).size() > 2);
        shown += "|" + String.join("|", BankSession.texts(confirm));
        events.clear();
        TravelSession.tap(confirm.findViewById(R.id.bPay));
        TravelSession.confirmBySms(bank, services);
        // The result goes to the Flutter side, which shows it.
        BankSession.await("the result", () -> events.stream().anyMatch(e -> "showSnackbar".equals(e.get("eventId"))));
        for (Map<?, ?> e : events) if ("showSnackbar".equals(e.get("eventId"))) shown += "|" + e.get("payload");
        return shown;
    }

    @Test
    public void paysForParkingAtPlacesFromTheirQrCodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bank = BankSession.start(app);
        bank.syncCards(app);
        // The Flutter side listens for the host's events.
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)), reply -> {
                    if (reply != null) events.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0));
                });
        BankSession.hostCall("ready", null);
        // Asked for location on the parking's home, the client allows it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The home opens with its onboarding; skipped, it shows the map's screen.
        ServicesActivity home = BankSession.openService("parking", null);
        View main = BankSession.shown(home, ParkingMainFragment.class).requireView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainParkingBoarding).getVisibility());
        TravelSession.tap(main.findViewById(R.id.tvSkip));
        assertEquals(View.GONE, main.findViewById(R.id.mainParkingBoarding).getVisibility());

        // Two hours in Kyiv for the car the server knows; three in Lviv for another car, after a number too short.
        String kyiv = park("P1001", null, null, 2);
        assertTrue(kyiv, kyiv.contains("Zone 1, Kyiv, Khreshchatyk St, 22") && kyiv.contains("AA1234BB") && kyiv.contains("60.0 UAH")
                && kyiv.contains("Parking has been paid"));
        String lviv = park("P2001", "B", "BC5678AB", 3);
        assertTrue(lviv, lviv.contains("Rynok Sq, 10") && lviv.contains("BC5678AB") && lviv.contains("75.0 UAH")
                && lviv.contains("Parking has been paid"));

        // The server keeps both parkings, newest first, each for its car and hours at its place's price.
        JSONArray archive = bank.call("GET", "parking?action=getPaymentsArchive", null).getJSONArray("parkings");
        assertEquals(archive.toString(), 2, archive.length());
        JSONObject last = archive.getJSONObject(0), first = archive.getJSONObject(1);
        assertEquals("BC5678AB", last.getString("carNumber"));
        assertEquals(3, last.getInt("hoursOfParking"));
        assertEquals("75.00", last.getString("paymentAmount"));
        assertEquals("AA1234BB", first.getString("carNumber"));
        assertEquals("60.00", first.getString("paymentAmount"));

        // The Lviv place's parking on its archive screen, as a message about it opens it.
        ServicesActivity detail = BankSession.openService("parking", "{\"parkingId\":\"2001\"}");
        BankSession.await("the archive's screen", () -> BankSession.shown(detail, ParkingArchiveDetailFragment.class) != null
                && TravelSession.shows(detail, "Rynok Sq, 10"));
        String shown = String.join("|", BankSession.texts(detail.getWindow().getDecorView()));
        // Its price an hour, and the three hours bought still running.
        assertTrue(shown, shown.contains("25.0 UAH") && shown.contains("Time left: 2 hours"));
    }
}

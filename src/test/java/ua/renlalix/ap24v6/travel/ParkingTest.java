package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment;
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment;
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment;
import ua.renlalix.ap24v6.services.parking.main.ui.AutoCompleteCarNumber;

/**
 * Parking (redirect parking): its home with the onboarding, then a place's QR code: the hours and the car on the
 * place's screen, its price confirmed by SMS, the parking in the server's archive; an unknown code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    private BankSession bank;

    /** Pays [hours] at the place of [qr] for the car [car] (the one offered when null); the screens' texts on the way. */
    private String park(String qr, String car, int hours) throws Exception {
        ServicesActivity services = BankSession.openService("parking", "{\"qrParkingCode\":\"" + qr + "\"}");
        BankSession.await("the place's screen", () -> BankSession.shown(services, ParkingBuyBottomFragment.class) != null);
        View place = BankSession.shown(services, ParkingBuyBottomFragment.class).requireView();
        String shown = String.join("|", BankSession.texts(place));
        if (car != null) ((AutoCompleteCarNumber) place.findViewById(R.id.acvCar)).setSelectedCar(car);
        RecyclerView durations = place.findViewById(R.id.rvDuration);
        BankSession.await("the hours", () -> durations.getChildCount() >= hours);
        durations.getChildAt(hours - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown += "|" + String.join("|", BankSession.texts(place));
        TravelSession.tap(place.findViewById(R.id.bBottomNext));
        BankSession.await("the confirmation screen", () -> BankSession.shown(services, ParkingConfirmFragment.class) != null);
        View confirm = BankSession.shown(services, ParkingConfirmFragment.class).requireView();
        BankSession.await("its details", () -> BankSession.texts(confirm).size() > 2);
        shown += "|" + String.join("|", BankSession.texts(confirm));
        TravelSession.tap(confirm.findViewById(R.id.bPay));
        TravelSession.confirmBySms(bank, services);
        return shown;
    }

    @Test
    public void paysForParkingAtPlacesFromTheirQrCodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bank = BankSession.start(app);
        bank.syncCards(app);
        // Asked for location on the parking's home, the client allows it.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // The home opens with its onboarding; skipped, it shows the map's screen.
        ServicesActivity home = BankSession.openService("parking", null);
        ParkingMainFragment main = BankSession.shown(home, ParkingMainFragment.class);
        assertNotNull(main);
        assertEquals(View.VISIBLE, main.requireView().findViewById(R.id.mainParkingBoarding).getVisibility());
        TravelSession.tap(main.requireView().findViewById(R.id.tvSkip));
        assertEquals(View.GONE, main.requireView().findViewById(R.id.mainParkingBoarding).getVisibility());

        String kyiv = park("P1001", null, 2);
        assertTrue(kyiv, kyiv.contains("Khreshchatyk St, 22") && kyiv.contains("60.0 UAH"));
        String lviv = park("P2001", "BC5678AB", 3);
        assertTrue(lviv, lviv.contains("Rynok Sq, 10") && lviv.contains("75.0 UAH"));

        // The server keeps both parkings, newest first, each for its car and hours.
        JSONArray archive = bank.call("GET", "parking?action=getPaymentsArchive", null).getJSONArray("parkings");
        assertEquals(archive.toString(), 2, archive.length());
        JSONObject last = archive.getJSONObject(0), first = archive.getJSONObject(1);
        assertEquals("BC5678AB", last.getString("carNumber"));
        assertEquals(3, last.getInt("hoursOfParking"));
        assertEquals("75.00", last.getString("paymentAmount"));
        assertEquals("AA1234BB", first.getString("carNumber"));
        assertEquals(2, first.getInt("hoursOfParking"));

        // A code of no place: the parking's home says so.
        ServicesActivity unknown = BankSession.openService("parking", "{\"qrParkingCode\":\"P9999\"}");
        BankSession.await("the refusal", () -> BankSession.findText(unknown.getWindow().getDecorView(), "Unknown parking place") != null);
        assertNotNull(BankSession.shown(unknown, ParkingMainFragment.class));
        assertEquals(2, bank.call("GET", "parking?action=getPaymentsArchive", null).getJSONArray("parkings").length());
    }
}

package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Map;
import org.json.JSONArray;
import org.junit.Test;
import ua.renlalix.ap24v6.BankSession;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.services.parking.ParkingRepository;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmData;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmViewModel;

/** Parking: paying for hours at a place from a card. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    static ParkingConfirmModel model(String car, String hours, String place) {
        return new ParkingConfirmModel(car, hours, place, "1", "100001", "4149499912345678", "Universal", "30.00", false, false);
    }

    /** The texts the stand-in "sent" by SMS, newest last. */
    static JSONArray sms(BankSession s) throws Exception {
        return s.call("GET", "../sms-outbox", null).getJSONArray("messages");
    }

    @Test
    public void payingForParkingHoursAsksToConfirmTheirPrice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        ParkingConfirmViewModel confirm = new ParkingConfirmViewModel(new ParkingRepository(),
                new ParkingConfirmData(model("AA 1234 BB", "2", "1001"), false, false));
        // The confirm screen lists what is paid for.
        BankSession.await("details", () -> confirm.getKeyValueData().getValue() != null);
        Map<String, CharSequence> shown = confirm.getKeyValueData().getValue();
        assertTrue(shown.values().toString(), shown.values().toString().contains("AA 1234 BB"));

        int before = sms(s).length();
        confirm.onClickPay();
        try {
            BankSession.await("payment sent to confirmation", () -> {
                try {
                    return sms(s).length() > before;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + confirm.getErrorData().getValue(), e);
        }
        // Two hours at 30.00 an hour, the car number as the server keeps it: the payment waits for the client's code.
        JSONArray texts = sms(s);
        String text = texts.getJSONObject(texts.length() - 1).getString("text");
        assertTrue(text, text.startsWith("Confirm Parking AA1234BB of 60.00 UAH"));
        assertEquals(Boolean.TRUE, confirm.getPayButtonDisabledLiveData().getValue());
    }
}

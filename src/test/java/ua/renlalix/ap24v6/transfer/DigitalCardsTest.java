package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import dynamic.components.elements.phone.PhoneComponentView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.auth.LoginTest;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment;

/** Digital cards (redirect digital_card): the two cards, and "Become a client" of a non-client going on to the documents check. */
@RunWith(RobolectricTestRunner.class)
public class DigitalCardsTest {

    @Test
    public void becomeAClientGoesOnToTheDocumentsCheck() throws Exception {
        String url = LoginTest.startServer(RuntimeEnvironment.getApplication());
        ServicesActivity cards = BankSession.openService("digital_card", null);
        View about = Payments.shown(cards, DigitalCardsAboutFragment.class).requireView();
        assertTrue(Payments.screen(cards), BankSession.texts(about).containsAll(java.util.List.of("Universal card", "Card for payments")));

        // Nobody is logged in: someone who is not the bank's client yet logs in with the phone and the SMS code.
        // The screens started so far (this one) put aside, as the log-in's screen comes next.
        while (shadowOf(cards).getNextStartedActivityForResult() != null) { }
        Payments.tap(about, "Become a client");
        Activity auth = LoginTest.startedScreen(cards);
        BankSession.await("the phone field", () -> auth.findViewById(R.id.etLogin) != null);
        EditText phone = ((PhoneComponentView) auth.findViewById(R.id.etLogin)).getEditText();
        BankSession.type(phone, "671234500");
        BankSession.pressAction(phone);
        BankSession.await("the SMS form", () -> auth.findViewById(R.id.etOtp) != null);
        LoginTest.submitCode(auth, LoginTest.lastSmsCode(url), false);
        BankSession.await("the log-in", auth::isFinishing);
        shadowOf(cards).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());

        // The session's role is the non-client's (73): the bank's documents check, its answer handed to the Flutter route.
        BankSession.await("the identification", () -> shadowOf(cards).peekNextStartedActivityForResult() != null);
        JSONObject route = new JSONObject(shadowOf(cards).getNextStartedActivityForResult().intent.getStringExtra("service_args"));
        assertEquals("ri_start", route.getString("serviceId"));
        JSONObject check = new JSONObject(route.getString("serviceData"));
        assertEquals("photo_doc", check.getString("step"));
        assertTrue(check.toString(), check.getString("ref").startsWith("ri-"));
    }
}

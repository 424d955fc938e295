package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment;

/** Digital cards (redirect digital_card): the two cards, and "Become a client" going on to the documents check. */
@RunWith(RobolectricTestRunner.class)
public class DigitalCardsTest {

    @Test
    public void becomeAClientGoesOnToTheDocumentsCheck() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        ServicesActivity cards = BankSession.openService("digital_card", null);
        View about = Payments.shown(cards, DigitalCardsAboutFragment.class).requireView();
        assertTrue(Payments.screen(cards), BankSession.texts(about).containsAll(java.util.List.of("Universal card", "Card for payments")));

        // The session is full: no log-in is asked for; the documents check finds the client already the bank's, which
        // needs no identification, and closes the screen.
        Payments.tap(about, "Become a client");
        BankSession.await("the screen closed", cards::isFinishing);
    }
}

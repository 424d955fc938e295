package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment;

/** A shared card (redirect sendmoney {hash}): the link's parameters from the server (ziplink), then the card sharing screen. */
@RunWith(RobolectricTestRunner.class)
public class CardSharingTest {

    @Test
    public void aSharedLinkOpensTheSharedCard() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());

        FragmentActivity services = BankSession.openService("sendmoney", "{\"hash\":\"k7Qp2\"}");
        Payments.shown(services, CardSharingFragment.class);
        String screen = Payments.screen(services);
        assertTrue(screen, screen.contains("PETRENKO O.") && screen.contains("For the birthday present"));
    }
}

package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillFragment;

/** Card refill (redirect CardInfo.refill, as a card's screen hands over its card and amount): the form, the refill, the balances. */
@RunWith(RobolectricTestRunner.class)
public class CardRefillTest {

    @Test
    public void refillsTheCardWithTheAmountHandedIn() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());

        FragmentActivity services = BankSession.openService("CardInfo.refill", new JSONObject()
                .put("cardNumberTo", new JSONObject().put("id", "100002").put("number", "5168757311122222"))
                .put("amount", "150").put("currency", "UAH").put("tipsList", "50,100").toString());
        CardRefillFragment form = Payments.shown(services, CardRefillFragment.class);
        BankSession.await("the amount handed in", () -> BankSession.texts(form.moneyView).contains("150.00"));
        Payments.pick(form.cardFrom, "Universal");
        // Offered to refill it from: the cards that can pay, not the card being refilled (Gold), nor the deposit.
        String offered = Payments.offered(form.cardFrom);
        assertTrue(offered, offered.contains("Euro") && !offered.contains("Gold") && !offered.contains("Deposit"));

        // More than the card holds: the bank refuses, the form says why and nothing moves.
        BankSession.type(form.moneyView.getEditText(), "20000");
        Payments.press(form.getView(), R.id.bNext);
        Payments.read(services, "Insufficient funds on the card");
        assertEquals(15250.75, Payments.balance(bank, "100001"), 0.001);

        BankSession.type(form.moneyView.getEditText(), "150");
        Payments.press(form.getView(), R.id.bNext);
        P2pDetailFragment forecast = Payments.shown(services, P2pDetailFragment.class);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("•••• 2222"));
        Payments.press(forecast.getView(), R.id.bNext);
        PaymentBundleFragment result = Payments.shown(services, PaymentBundleFragment.class);
        BankSession.await("the result", () -> BankSession.texts(result.getView()).contains("Payment successful"));
        assertTrue(Payments.screen(services).contains("150.00UAH"));
        assertEquals(15100.75, Payments.balance(bank, "100001"), 0.001);
        assertEquals(1203.61, Payments.balance(bank, "100002"), 0.001);
    }
}

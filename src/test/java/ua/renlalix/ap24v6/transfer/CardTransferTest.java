package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterPayloadObservable;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.p24core.cards.ui.CardListFragment;

/**
 * Card-to-card transfer (redirect transfer_to_card): the form, its forecast, the payment (confirmed by SMS when the
 * money leaves the bank) and the result screen; the balances at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTransferTest {

    private BankSession bank;

    /** Fills the form (the payer's card unless null, the receiver's card or a typed number, the amount in UAH), taps Next. */
    private P2pFragment fill(FragmentActivity services, String from, String to, String number, String amount) throws Exception {
        P2pFragment form = Payments.shown(services, P2pFragment.class);
        View root = form.getView();
        if (from != null) Payments.pick(root.findViewById(R.id.cardFrom), from);
        assertFalse(BankSession.texts(root).toString(), BankSession.texts(root).contains("The field cannot be empty"));
        if (to != null) Payments.pick(root.findViewById(R.id.cardToView), to);
        else BankSession.type(root.findViewById(R.id.cardToView).findViewById(R.id.edtCardNumber), number);
        BankSession.type(form.moneyView.getEditText(), amount);
        Payments.press(root, R.id.bNext);
        return form;
    }

    @Test
    public void transfersToOwnAndAnotherBanksCard() throws Exception {
        bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());

        FragmentActivity services = BankSession.openService("transfer_to_card", null);
        fill(services, "Universal", "Gold", null, "100");
        assertTrue(Payments.screen(services), Payments.screen(services).contains("Top up the card"));
        assertTrue(Payments.pay(bank, services, false).contains("100.00UAH"));
        assertEquals(15150.75, Payments.balance(bank, "100001"), 0.001);
        assertEquals(1202.41, Payments.balance(bank, "100002"), 0.001);

        // Another bank's card, typed by hand: first mistyped (the field says so, nothing is asked of the bank).
        services = BankSession.openService("transfer_to_card", null);
        P2pFragment form = fill(services, "Universal", null, "5375414101234565", "200");
        assertTrue(BankSession.texts(form.getView()).contains("This card does not exist"));
        BankSession.type(form.getView().findViewById(R.id.cardToView).findViewById(R.id.edtCardNumber), "5375414101234564");
        Payments.press(form.getView(), R.id.bNext);
        Payments.shown(services, P2pDetailFragment.class);
        String forecast = Payments.screen(services);
        assertTrue(forecast, forecast.contains("ANOTHER BANK") && forecast.contains("Commission for the sender, 5.00UAH"));
        assertTrue(Payments.pay(bank, services, true).contains("205.00UAH"));
        assertEquals(14945.75, Payments.balance(bank, "100001"), 0.001);

        // Hryvnias from the dollar card: the dollars they cost at the rate the bank buys them for (100 / 41.05).
        // The card picked as a user does: a tap on the payer's card opens "All cards", a tap on the dollar card there picks it.
        services = BankSession.openService("transfer_to_card", null);
        View from = Payments.shown(services, P2pFragment.class).getView().findViewById(R.id.cardFrom);
        Payments.pick(from, "Universal");
        Payments.tap(from, "Universal");
        CardListFragment all = Payments.shown(services, CardListFragment.class);
        BankSession.await("All cards", () -> BankSession.findText(all.requireView(), "Gold") != null);
        Payments.tap(all.requireView(), "Gold");
        fill(services, null, "Universal", null, "100");
        String result = Payments.pay(bank, services, false);
        assertTrue(result, result.contains("2.44USD"));
        assertEquals(1199.97, Payments.balance(bank, "100002"), 0.001);
        assertEquals(15045.75, Payments.balance(bank, "100001"), 0.001);

        // The client's own card (the deposit) by its number: a transfer inside the bank, no commission, no SMS.
        services = BankSession.openService("transfer_to_card", null);
        fill(services, "Universal", null, "4149499955546666", "50");
        assertTrue(Payments.pay(bank, services, false).contains("50.00UAH"));
        assertEquals(14995.75, Payments.balance(bank, "100001"), 0.001);
        assertEquals(50050.0, Payments.balance(bank, "100004"), 0.001);
    }

    /** The form left by the back key: once the screen is gone, its view model no longer takes the Flutter side's results. */
    @Test
    public void leavingTheFormEndsItsFlutterListener() throws Exception {
        bank = BankSession.start(RuntimeEnvironment.getApplication());
        int before = FlutterPayloadObservable.INSTANCE.getObservesCount();
        FragmentActivity services = BankSession.openService("transfer_to_card", null);
        Payments.shown(services, P2pFragment.class);
        assertEquals(before + 1, FlutterPayloadObservable.INSTANCE.getObservesCount());
        Payments.leave(services);
        assertEquals(before, FlutterPayloadObservable.INSTANCE.getObservesCount());
    }
}

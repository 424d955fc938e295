package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.money.MoneyComponentContract;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailFragment;
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment;

/** Mobile top-up (redirect pay_mob): the number and sum, the forecast, the SMS-confirmed payment and its result. */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTest {

    private BankSession bank;

    /** Tops up [number] (after +380) by [amount] from the Universal card; the result screen's texts. */
    private String topUp(String number, double amount) throws Exception {
        FragmentActivity services = BankSession.openService("pay_mob", null);
        View root = Payments.shown(services, MobiPayFragment.class).getView();
        Payments.pick(root.findViewById(R.id.cardsComponentView), "Universal");
        Payments.type(((PhoneComponentView) root.findViewById(R.id.phoneComponent)).getEditText(), number);
        ((MoneyComponentViewImpl) root.findViewById(R.id.moneyView)).setValue(new MoneyComponentContract.MoneyValue(amount, "UAH"));
        Payments.press(root, R.id.bNext);
        MobiPayDetailFragment forecast = Payments.shown(services, MobiPayDetailFragment.class);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("+380" + number));
        List<Intent> confirmations = Payments.confirmations();
        Payments.press(forecast.getView(), R.id.bNext);
        Payments.confirmBySms(bank, services, confirmations);
        View result = Payments.shown(services, PaymentBundleFragment.class).getView();
        BankSession.await("the result", () -> BankSession.texts(result).contains("Payment successful"));
        return Payments.screen(services);
    }

    @Test
    public void topsUpTwoNumbersAndRefusesAShortOne() throws Exception {
        bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());

        assertTrue(topUp("671234567", 50).contains("50.00UAH"));
        assertEquals(15200.75, Payments.balance(bank, "100001"), 0.001);
        assertTrue(topUp("501112233", 120).contains("120.00UAH"));
        assertEquals(15080.75, Payments.balance(bank, "100001"), 0.001);

        // A number a digit short: the field says so and the form stays.
        FragmentActivity services = BankSession.openService("pay_mob", null);
        MobiPayFragment form = Payments.shown(services, MobiPayFragment.class);
        PhoneComponentView phone = form.getView().findViewById(R.id.phoneComponent);
        Payments.type(phone.getEditText(), "67123456");
        ((MoneyComponentViewImpl) form.getView().findViewById(R.id.moneyView)).setValue(new MoneyComponentContract.MoneyValue(50.0, "UAH"));
        Payments.press(form.getView(), R.id.bNext);
        assertTrue(BankSession.texts(phone).contains("Incorrect value"));
        assertTrue(form.isResumed());
        assertEquals(15080.75, Payments.balance(bank, "100001"), 0.001);
    }
}

package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.List;
import org.junit.Test;
import ua.renlalix.ap24v6.BankSession;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.mobipay.CheckServiceRequest;
import ua.renlalix.ap24v6.services.mobipay.MobiPayInfo;
import ua.renlalix.ap24v6.services.mobipay.MobiPayOperator;

/** Exchange rates and a foreign number's operators, against the bank's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmallServicesTest {

    static CurrencyExchangeModel find(List<CurrencyExchangeModel> rates, String type, String currency, String sale) {
        for (CurrencyExchangeModel m : rates) {
            if (type.equals(m.getType()) && currency.equals(m.getCurrency()) && sale.equals(m.getCurrencySale())) return m;
        }
        return null;
    }

    /** The rates the repository keeps (Room answers off the main thread only). */
    static List<CurrencyExchangeModel> stored(CurrencyRatesRepository rates) {
        return io.reactivex.Single.fromCallable(() -> rates.getDao().getCurrencyList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    @Test
    public void refreshedExchangeRatesAreStoredForTheScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        CurrencyRatesRepository rates = ServiceLocator.getCurrencyRates();
        rates.refreshRates();
        BankSession.await("rates stored", () -> Boolean.TRUE.equals(rates.hasRatesLiveData.getValue()) && !stored(rates).isEmpty());
        List<CurrencyExchangeModel> stored = stored(rates);
        // The card rate of the dollar: what the bank buys it for against the hryvnia, shown and put on the home screen.
        CurrencyExchangeModel usd = find(stored, "ONLINE", "USD", "UAH");
        assertNotNull(usd);
        assertEquals(41.05, usd.getPurchase(), 0.0001);
        assertEquals(41.55, usd.getSale(), 0.0001);
        assertFalse(usd.isHidden());
        assertTrue(usd.isAddToHome());
        // A pair outside the shown ones stays in the list, hidden; the cash and NBU rates are stored beside them.
        CurrencyExchangeModel chf = find(stored, "ONLINE", "CHF", "UAH");
        assertNotNull(chf);
        assertTrue(chf.isHidden());
        assertNotNull(find(stored, "CASH", "EUR", "UAH"));
    }

    @Test
    public void foreignNumberGetsItsOperatorsSums() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        MobiPayInfo info = new CheckServiceRequest().checkPhone("+48501234567").blockingGet();
        MobiPayOperator operator = info.getOperators().get(0);
        assertEquals("Orange Polska", operator.getOperatorName());
        assertEquals(java.util.Arrays.asList("10", "25", "50", "100"), operator.getDenominations().getDenominations());
    }
}

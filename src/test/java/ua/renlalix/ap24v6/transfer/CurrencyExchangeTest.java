package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertTrue;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.currencyexchange.main.MainCurrencyExchangeViewModel;
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository;
import ua.renlalix.ap24v6.repositories.ServiceLocator;

/** The currency exchange list: the client's order of the pairs and the pair shown at home are saved, then kept. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyExchangeTest {

    @Before
    public void startServer() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenOrderAndHomePairAreKept() throws Exception {
        CurrencyRatesRepository rates = (CurrencyRatesRepository) ServiceLocator.getRepository();
        MainCurrencyExchangeViewModel exchange = new MainCurrencyExchangeViewModel(rates);
        // The screen loads the rates when it opens.
        TransferTest.await("rates", () -> rates.isLoading ? null : Boolean.TRUE);
        CurrencyExchangeModel eur = new CurrencyExchangeModel("EUR", "UAH", 45.0, 45.6);
        eur.setAddToHome(true);
        CurrencyExchangeModel usd = new CurrencyExchangeModel("USD", "UAH", 41.3, 41.7);
        List<CurrencyExchangeModel> chosen = new ArrayList<>(List.of(eur, usd));
        exchange.saveCurrencies(chosen);
        TransferTest.await("saved", () -> exchange.getSaveSuccessLiveData().getValue());

        List<CurrencyExchangeModel> kept = Single.fromCallable(() -> rates.getDao().getCurrencyList())
                .subscribeOn(Schedulers.io()).blockingGet();
        List<String> order = new ArrayList<>();
        for (CurrencyExchangeModel m : kept) {
            order.add(m.getCurrency() + "/" + m.getCurrencySale() + "@" + m.getPosition() + (m.isAddToHome() ? " home" : ""));
        }
        assertTrue(order.toString(), order.contains("EUR/UAH@0 home"));
        assertTrue(order.toString(), order.contains("USD/UAH@1"));
    }
}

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
import org.robolectric.shadows.ShadowToast;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.currencyexchange.ExchangeCalculationFragment;
import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.currencyexchange.main.MainCurrencyExchangeViewModel;
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository;
import ua.renlalix.ap24v6.repositories.ServiceLocator;

/** Currency exchange: the rates and the converter from the start; the client's order of the pairs and the pair shown at home are saved, then kept. */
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

    /**
     * From redirect: the rates' three pages (online, NBU, in branches), a tap on the online USD rate opening its
     * converter; the converter buying dollars at the rate the bank sells them for (41.55) and, swapped, selling them at
     * 41.05; a third decimal dropped; the same currency on both sides refused.
     */
    @Test
    public void ratesAndConverterFromTheStart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app).syncCards(app);

        FragmentActivity rates = BankSession.openService("rates", null);
        BankSession.await("the rates", () -> BankSession.shown(rates, CurrencyExchangeFragment.class) != null
                && BankSession.findText(rates.getWindow().getDecorView(), "41.28") != null);
        List<String> texts = BankSession.texts(rates.getWindow().getDecorView());
        // No "Try again" of the pages' error views beside their loaded rates.
        assertTrue(texts.toString(), texts.contains("44.70") && texts.contains("40.90")
                && !texts.contains(app.getString(R.string.cash_error_main_button)));
        // The online page's rows, each of its own height, show its USD row (buys 41.05) too; a tap on it opens its converter.
        BankSession.await("the online USD row", () -> BankSession.findText(rates.getWindow().getDecorView(), "41.05") != null);
        Payments.tap(rates.getWindow().getDecorView(), "41.05");
        BankSession.await("the row's converter", () -> BankSession.shown(rates, ExchangeCalculationFragment.class) != null
                && "USD".equals(BankSession.shown(rates, ExchangeCalculationFragment.class).topCurrencyView.getCurrency()));

        FragmentActivity converter = BankSession.openService("converter", "{\"ccyA\":\"USD\",\"ccyB\":\"UAH\"}");
        BankSession.await("the converter", () -> BankSession.shown(converter, ExchangeCalculationFragment.class) != null
                && BankSession.findText(converter.getWindow().getDecorView(), "41.55") != null);
        ExchangeCalculationFragment calc = BankSession.shown(converter, ExchangeCalculationFragment.class);
        // Dollars bought on top cost hryvnias below at 41.55; swapped, hryvnias received on top cost dollars at 41.05.
        for (String[] typed : new String[][] {{"USD 1000", "UAH 41550.00"}, {"UAH 4105", "USD 100.00"}}) {
            if (typed[0].startsWith("UAH")) BankSession.tap(calc.getBinding().btnSwapCurrencies);
            EditText top = calc.topCurrencyView.getBinding().edtAmount;
            BankSession.type(top, typed[0].substring(4));
            BankSession.await(typed[0] + " against " + typed[1], () -> typed[0].startsWith(calc.topCurrencyView.getCurrency() + " ")
                    && typed[1].equals(calc.bottomCurrencyView.getCurrency() + " " + calc.bottomCurrencyView.getAmount()));
        }
        // A third decimal typed is dropped, and the two before it stay.
        EditText top = calc.topCurrencyView.getBinding().edtAmount;
        BankSession.type(top, "12.345");
        BankSession.await("12.34 kept", () -> "12.34".equals(top.getText().toString()));

        FragmentActivity same = BankSession.openService("converter", "{\"ccyA\":\"USD\",\"ccyB\":\"USD\"}");
        String refusal = app.getString(R.string.invalid_input_params);
        BankSession.await("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast())
                || BankSession.findText(same.getWindow().getDecorView(), refusal) != null);
    }
}

package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.cardsetting.limit.CashLimitFragment;
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.InternetLimitFragment;

/** A card's limits (card/settings "inetPaymentLimit" and "cashLimit"): amount, period and, for internet payments, DCC. */
@RunWith(RobolectricTestRunner.class)
public class CardLimitsTest {

    private App app;
    private BankSession server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = BankSession.start(app);
        server.syncCards(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    private JSONObject internetLimit() throws Exception {
        return Screens.settings(server, "100001", "init").getJSONObject("limits").getJSONObject("internet");
    }

    @Test
    public void setInternetPaymentsLimit() throws Exception {
        activity.openInternetLimit("100001", new CardLimit(0.0, "0", "200000", "200000", "UAH", false, false, false));
        BankSession.await("the limit screen", () -> shown() instanceof InternetLimitFragment && shown().getView() != null);
        InternetLimitFragment screen = (InternetLimitFragment) shown();
        MoneyComponentViewImpl money = screen.getView().findViewById(R.id.moneyView);

        // 5000 a day, with DCC on: the day is the first entry of the currency list.
        BankSession.type(money.getEditText(), "5000");
        Screens.choose(money.findViewById(R.id.dynamicSpinner), String.format(app.getString(R.string.in_day), "UAH"));
        BankSession.tap(screen.getView().findViewById(R.id.scDcc));
        Screens.tapButton(screen.getView(), R.id.bAction);
        BankSession.await("the limit screen closed", () -> shown() != screen);
        JSONObject limit = internetLimit();
        assertEquals(5000, limit.getLong("value"));
        assertEquals("0", limit.getString("periodType"));
        assertTrue(limit.getBoolean("isCustom"));
        assertTrue(limit.getBoolean("isDcc"));

        // Over the bank's maximum: refused with the bank's reason, the limit stays.
        activity.openInternetLimit("100001", new CardLimit(5000.0, "0", "200000", "200000", "UAH", true, true, true));
        BankSession.await("the limit screen", () -> shown() instanceof InternetLimitFragment && shown() != screen
                && shown().getView() != null);
        InternetLimitFragment again = (InternetLimitFragment) shown();
        MoneyComponentViewImpl amount = again.getView().findViewById(R.id.moneyView);
        BankSession.type(amount.getEditText(), "150000");
        Screens.choose(amount.findViewById(R.id.dynamicSpinner), String.format(app.getString(R.string.in_month), "UAH"));
        Screens.tapButton(again.getView(), R.id.bAction);
        BankSession.await("the refusal", () -> again.getViewModel().getErrorData().getValue() != null);
        assertEquals("The limit must be from 0 to 100000 UAH", again.getViewModel().getErrorData().getValue().getMessageString(app));
        assertSame(again, shown());
        assertEquals(5000, internetLimit().getLong("value"));
    }

    /** The cash limit goes as the amount's decimal text ("1500.0"), a day at a time. */
    @Test
    public void setCashLimit() throws Exception {
        activity.openCashLimit("100001", new CardLimit(20000.0, "0", "100000", "100000", "UAH", false, false, false));
        BankSession.await("the cash limit screen", () -> shown() instanceof CashLimitFragment && shown().getView() != null);
        CashLimitFragment screen = (CashLimitFragment) shown();
        BankSession.type(((MoneyComponentViewImpl) screen.getView().findViewById(R.id.moneyView)).getEditText(), "1500");
        Screens.tapButton(screen.getView(), R.id.bAction);
        BankSession.await("the cash limit screen closed", () -> shown() != screen);
        JSONObject cash = Screens.settings(server, "100001", "init").getJSONObject("limits").getJSONObject("cash");
        assertEquals(1500, cash.getLong("value"));
        assertEquals("0", cash.getString("periodType"));
        assertTrue(cash.getBoolean("isCustom"));
    }
}

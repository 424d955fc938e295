package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import java.util.List;
import org.junit.Test;
import ua.renlalix.ap24v6.BankSession;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.ext_auth.ExtAppData;
import ua.renlalix.ap24v6.services.ext_auth.ExtAppInfoAndService;
import ua.renlalix.ap24v6.services.ext_auth.ExtAppViewModel;
import ua.renlalix.ap24v6.services.mobipay.CheckServiceRequest;
import ua.renlalix.ap24v6.services.mobipay.MobiPayInfo;
import ua.renlalix.ap24v6.services.mobipay.MobiPayOperator;
import ua.renlalix.ap24v6.services.shake_to_offer.Mall;
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOffer;
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse;
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsData;
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersViewModel;
import ua.renlalix.core.navigation.NavigateCommand;

/** Exchange rates and shake to offer, against the bank's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmallServicesTest {

    static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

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
        // The card rate of the dollar: what the bank sells it for against the hryvnia, shown and put on the home screen.
        CurrencyExchangeModel usd = find(stored, "ONLINE", "USD", "UAH");
        assertNotNull(usd);
        assertEquals(41.55, usd.getPurchase(), 0.0001);
        assertFalse(usd.isHidden());
        assertTrue(usd.isAddToHome());
        // A pair outside the shown ones stays in the list, hidden; the cash and NBU rates are stored beside them.
        CurrencyExchangeModel chf = find(stored, "ONLINE", "CHF", "UAH");
        assertNotNull(chf);
        assertTrue(chf.isHidden());
        assertNotNull(find(stored, "CASH", "EUR", "UAH"));
    }

    @Test
    public void shakeInAMallListsItsOffers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        SearchForOffersViewModel search = new SearchForOffersViewModel();
        search.onPermissionsGranted(at(50.4123, 30.5229));
        BankSession.await("offers", () -> search.getRouteData().getValue() != null);
        NavigateCommand command = (NavigateCommand) search.getRouteData().getValue();
        assertEquals(ShakeToOffer.list_offers, command.getDest());
        SnakeToOfferListResponse list = (SnakeToOfferListResponse) command.getArguments();
        assertEquals(2, list.getReservedPromoId().size());
        assertEquals("Coffee House", list.getReservedPromoId().get(0).getCompanyName());
        assertNotNull(list.getInitKey());
    }

    @Test
    public void shakeOutsideTheMallsShowsTheMallsNearby() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        SearchForOffersViewModel search = new SearchForOffersViewModel();
        search.onPermissionsGranted(at(50.45, 30.60));
        BankSession.await("malls", () -> search.getRouteData().getValue() != null);
        NavigateCommand command = (NavigateCommand) search.getRouteData().getValue();
        assertEquals(ShakeToOffer.malls, command.getDest());
        List<Mall> malls = ((MallsData) command.getArguments()).getMalls();
        assertEquals("Ocean Plaza", malls.get(0).getMallTitle());
    }

    @Test
    public void partnerAppLogInShowsTheAppAndWhatItIsGiven() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        ExtAppViewModel ext = new ExtAppViewModel(new ExtAppInfoAndService("taxi_partner", null, null, null, false),
                new com.bumptech.glide.load.model.f(23));
        BankSession.await("app info", () -> ext.getStateData().getValue() instanceof ExtAppData);
        ExtAppData data = (ExtAppData) ext.getStateData().getValue();
        assertEquals("City Taxi", data.getAppInfo().getName());
        assertEquals("citytaxi://auth", data.getAppInfo().getCallback());
        assertEquals(2, data.getAppInfo().getPermissions().size());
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

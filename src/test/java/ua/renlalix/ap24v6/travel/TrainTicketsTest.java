package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewpager.widget.ViewPager;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment;
import ua.renlalix.ap24v6.services.train.passenger.TrainTicketsPassengerFragment;
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentFragment;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchFragment;
import ua.renlalix.ap24v6.services.train.start.TrainStartFragment;
import ua.renlalix.ap24v6.services.train.trainseatchoose.SeatJsBridge;
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ua.renlalix.ap24v6.BankSession;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem;
import ua.renlalix.ap24v6.services.train.models.TrainBean;
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData;
import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchViewModel;
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem;
import ua.renlalix.ap24v6.services.train.start.OpenTicketsSearchParams;
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel;

/** Train tickets: a ticket bought through the screens; the search's other days and the seat limit of an order. */
@RunWith(RobolectricTestRunner.class)
public class TrainTicketsTest {

    static Date inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** The start screen (after its session restore), with the two stations picked from its search answers and the date set. */
    static OpenTicketsSearchParams searchFromStart(String from, String to, Date date) throws Exception {
        TrainStartViewModel start = new TrainStartViewModel();
        TravelSession.hostWithRestoredSession(start, start::init);
        BankSession.await("search constraints", () -> start.getSearchConstraintsData().getValue() != null);
        start.onStationFromSearch(from);
        BankSession.await("stations from", () -> start.getSearchResultsFromData().getValue() != null);
        start.onAutoCompleteItemSelectedFrom(start.getSearchResultsFromData().getValue().get(0), true);
        start.onStationToSearch(to);
        BankSession.await("stations to", () -> start.getSearchResultsToData().getValue() != null);
        start.onAutoCompleteItemSelectedTo(start.getSearchResultsToData().getValue().get(0), true);
        start.onDepartureDateChanged(date);
        start.onContinueButtonClick();
        BankSession.await("search opened", () -> start.getOpenTicketsSearchData().getValue() != null);
        return start.getOpenTicketsSearchData().getValue();
    }

    /** The search screen as its fragment's factory makes it. */
    static TrainTicketsSearchViewModel searchScreen(OpenTicketsSearchParams params) {
        return new TrainTicketsSearchViewModel(params, ServiceLocator.getLocalStore(), new Date(), new com.bumptech.glide.load.model.c(24));
    }

    static List<TrainBean> trains(TrainTicketsSearchViewModel search) {
        List<TrainBean> out = new ArrayList<>();
        for (SearchItem item : search.getTicketsData().getValue().getList()) if (item instanceof TrainBean) out.add((TrainBean) item);
        return out;
    }

    /** The first train found from Kyiv to Lviv in three days, its seat chooser open on the platzkart cars. */
    static TrainSeatChooseViewModel seatsOfFirstTrain() throws Exception {
        OpenTicketsSearchParams params = searchFromStart("Kyiv", "Lviv", inDays(3));
        TrainTicketsSearchViewModel search = searchScreen(params);
        BankSession.await("trains", () -> search.getTicketsData().getValue() != null && !trains(search).isEmpty());
        TrainBean train = trains(search).get(0);
        return new TrainSeatChooseViewModel(new TrainSeatChooseData(train.getTrainHash(), 1, train.getCarTypes(),
                train.getPassengerDepartureDate(), true, new ArrayList<>()), ServiceLocator.trainTicketsRepository());
    }

    /** Clicks [seat] in the car the chooser shows, once that car has loaded. */
    static void chooseSeat(TrainSeatChooseViewModel seats, String seat) throws Exception {
        BankSession.await("seat chosen", () -> {
            Integer count = seats.getSelectedSeatCountLiveData().getValue();
            if (count == null) seats.seatClick(seat);
            return count != null && count == 1;
        });
    }

    @Test
    public void searchForTodayOffersTheNextDayButNotThePrevious() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        TrainTicketsSearchViewModel search = searchScreen(searchFromStart("Kyiv", "Dnipro", inDays(0)));
        BankSession.await("trains", () -> search.getTicketsData().getValue() != null && !trains(search).isEmpty());
        assertEquals("079P", trains(search).get(0).getTrainNumber());
        List<SearchItem> items = search.getTicketsData().getValue().getList();
        OtherDatesSearchItem otherDates = (OtherDatesSearchItem) items.get(items.size() - 1);
        // withChanges / directOnly hold whether the previous / next day can be searched.
        assertFalse(otherDates.withChanges);
        assertTrue(otherDates.directOnly);
    }

    @Test
    public void seatsBeyondTheServiceLimitAreRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        TrainSeatChooseViewModel seats = seatsOfFirstTrain();
        chooseSeat(seats, "1");
        for (String seat : new String[] {"2", "3", "4"}) seats.seatClick(seat);
        BankSession.await("four seats", () -> seats.getSelectedSeatCountLiveData().getValue() == 4);
        // The init answer allows four seats an order: a fifth click is refused and the seat taken off the scheme.
        seats.seatClick("5");
        BankSession.await("refusal", () -> seats.getRemoveSeatFromSchemeLiveData().getValue() != null);
        assertEquals("5", seats.getRemoveSeatFromSchemeLiveData().getValue().getFirst());
        assertEquals(4, (int) seats.getRemoveSeatFromSchemeLiveData().getValue().getSecond());
        assertEquals(4, (int) seats.getSelectedSeatCountLiveData().getValue());
    }

    /**
     * A ticket bought through the screens as the client goes, from the redirect tickets_train to the ticket: the
     * stations (once the same one twice, which the start screen refuses), the train of the day, seat 17 of its
     * platzkart car on the car's scheme, the passenger (the client, as the bank knows him), the payment from card
     * 100001 (4149 **** 5678) with its SMS code. Returns the services screen, at the ticket.
     */
    static ServicesActivity buySeat17(BankSession bank) throws Exception {
        bank.syncCards(RuntimeEnvironment.getApplication());
        ServicesActivity screen = BankSession.openService("tickets_train", null);
        TravelSession.answerRestore(screen);
        // The start screen offers the route searched most (the stand-in's popular routes) before the client picks.
        BankSession.await("the start screen", () -> BankSession.shown(screen, TrainStartFragment.class) != null
                && BankSession.findText(screen.getWindow().getDecorView(), "Kyiv-Pasazhyrskyi") != null);
        TravelSession.pickStation(screen, R.id.autoCompleteFrom, "Lviv");
        TravelSession.pickStation(screen, R.id.autoCompleteTo, "Lviv");
        TravelSession.tap(screen.findViewById(R.id.bContinue));
        BankSession.await("the refusal", () -> BankSession.findText(screen.getWindow().getDecorView(),
                "The departure and arrival stations are the same") != null);
        TravelSession.pickStation(screen, R.id.autoCompleteTo, "Kyiv");
        TravelSession.tap(screen.findViewById(R.id.bContinue));

        // The trains of the day from Lviv to Kyiv, each with its car types and their prices.
        BankSession.await("the trains", () -> BankSession.shown(screen, TrainTicketsSearchFragment.class) != null
                && BankSession.findText(screen.getWindow().getDecorView(), "092L") != null);
        assertTrue(BankSession.texts(screen.getWindow().getDecorView()).toString(),
                TravelSession.shows(screen, "Platzkart (108)", "420.50UAH", "Coupe (72)", "22:30"));
        TravelSession.tapText(screen, "Platzkart");

        // The car's scheme (the stand-in's SVG) calls the bridge the screen gives it when a seat is tapped.
        BankSession.await("the car's scheme", () -> BankSession.shown(screen, TrainSeatChooseFragment.class) != null
                && shadowOf((WebView) screen.findViewById(R.id.trainSchemeWebView)).getJavascriptInterface("Android") != null);
        ((SeatJsBridge) shadowOf((WebView) screen.findViewById(R.id.trainSchemeWebView)).getJavascriptInterface("Android")).seatClick("17");
        BankSession.await("the seat chosen", () -> BankSession.findText(screen.getWindow().getDecorView(), "Seats selected: 1") != null);
        TravelSession.tap(screen.findViewById(R.id.bChooseSeat).findViewById(R.id.button));

        BankSession.await("the passenger", () -> BankSession.shown(screen, TrainTicketsPassengerFragment.class) != null);
        assertTrue(TravelSession.shows(screen, "Petrenko", "Ivan", "Car 1 (seat 17) Platzkart"));
        TravelSession.tapText(screen, "Continue");

        BankSession.await("the payment", () -> BankSession.shown(screen, TrainTicketsPaymentFragment.class) != null);
        assertTrue(TravelSession.shows(screen, "420.5 UAH"));
        // The client swipes the cards to the hryvnia one.
        ViewPager cards = (ViewPager) ((ViewGroup) screen.findViewById(R.id.cardFrom)).findViewById(R.id.viewPager);
        cards.setCurrentItem(1);
        TravelSession.tap(screen.findViewById(R.id.bPay));
        TravelSession.confirmBySms(bank, screen);

        BankSession.await("the ticket", () -> BankSession.shown(screen, TrainTicketsArchiveDetailedFragment.class) != null
                && BankSession.findText(screen.getWindow().getDecorView(), "Completed") != null);
        return screen;
    }

    @Test
    public void aTicketIsBoughtThroughTheScreens() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        double before = TrainArchiveTest.balance(bank, "100001");
        ServicesActivity screen = buySeat17(bank);
        assertTrue(BankSession.texts(screen.getWindow().getDecorView()).toString(),
                TravelSession.shows(screen, "Ivan Petrenko", "Seat 17", "092L", "The tickets have been bought"));
        assertEquals(before - 420.50, TrainArchiveTest.balance(bank, "100001"), 0.001);
    }
}

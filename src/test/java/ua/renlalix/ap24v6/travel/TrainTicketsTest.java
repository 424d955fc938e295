package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import dynamic.components.ValidatableComponent;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import ua.renlalix.ap24v6.BankSession;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import dynamic.components.properties.validateable.ValidatablePresenter;
import kotlin.Pair;
import kotlin.Triple;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem;
import ua.renlalix.ap24v6.services.train.models.TrainBean;
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData;
import ua.renlalix.ap24v6.services.train.passenger.PassengerRoute;
import ua.renlalix.ap24v6.services.train.passenger.PurchasingData;
import ua.renlalix.ap24v6.services.train.passenger.TrainTicketsPassengerViewModel;
import ua.renlalix.ap24v6.services.trainseatchoose.TrainSeatChooseViewModel;
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean;
import ua.renlalix.ap24v6.services.train.search.TrainTicketsSearchViewModel;
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem;
import ua.renlalix.ap24v6.services.train.start.OpenTicketsSearchParams;
import ua.renlalix.ap24v6.services.train.start.TrainStartViewModel;

/** Train tickets: the start screen's stations and search, the trains found, their seats, booking and payment, the archive. */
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

    @Test
    public void searchFromTheStartScreenShowsTheTrainsOfTheDay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        OpenTicketsSearchParams params = searchFromStart("Kyiv", "Lviv", inDays(3));
        AutocompleteComponentData from = params.getStationFrom();
        assertEquals("2200001", from.getKey());
        assertEquals("Kyiv-Pasazhyrskyi", from.getValue());
        assertEquals("Kyiv, UA", from.getSubtitle());
        assertEquals(45, params.getSearchEndDays());

        TrainTicketsSearchViewModel search = searchScreen(params);
        BankSession.await("trains", () -> search.getTicketsData().getValue() != null && !trains(search).isEmpty());
        List<TrainBean> found = trains(search);
        assertEquals(2, found.size());
        TrainBean first = found.get(0);
        assertEquals("091K", first.getTrainNumber());
        assertEquals("Kyiv-Pasazhyrskyi", first.getPassengerDepartureStationName());
        assertEquals("Lviv", first.getPassengerArrivalStationName());
        assertEquals("06:10", first.getPassengerDepartureTimeUI());
        assertEquals(7, first.getTravelTimeHours());
        assertEquals(10, first.getTravelTimeMinutes());
        // The cheapest seat of the train (platzkart).
        assertEquals(420.5f, first.getMinCost(), 0.001f);
    }

    /** A field of the passenger form that holds a valid value. */
    static final ValidatablePresenter FILLED = new ValidatablePresenter() {
        @Override
        public boolean validate() {
            return true;
        }

        @Override
        public boolean needValidateField() {
            return true;
        }
    };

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

    /** A form field holding [value], valid. */
    static <T> ValidatableComponent<T> field(T value) {
        return new ValidatableComponent<T>() {
            @Override
            public boolean validate() {
                return true;
            }

            @Override
            public T getData() {
                return value;
            }
        };
    }

    /** The booking of seat 17 of the first Kyiv - Lviv train, as the passenger screen hands it to the payment. */
    static PassengerRoute bookSeat17() throws Exception {
        TrainSeatChooseViewModel seats = seatsOfFirstTrain();
        chooseSeat(seats, "17");
        seats.onCompleteClicked();
        Pair<String, ArrayList<Triple<String, String, TrainPlaceDataBean>>> chosen = seats.getOnCompleteModelData().getValue();
        TrainTicketsPassengerViewModel passenger = new TrainTicketsPassengerViewModel(new PurchasingData(chosen.getFirst(),
                chosen.getSecond(), null, null, chosen.getSecond().size(), 0, true, new ArrayList<>()),
                ServiceLocator.trainTicketsRepository(), Schedulers.computation());
        passenger.setPassengerData("Petrenko", "Ivan", null, "");
        passenger.onContinue(FILLED, FILLED, FILLED, FILLED);
        BankSession.await("booking", () -> passenger.getNextStepData().getValue() != null);
        return passenger.getNextStepData().getValue();
    }
}

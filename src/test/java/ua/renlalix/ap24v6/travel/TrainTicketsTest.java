package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ua.renlalix.ap24v6.BankSession;
import org.robolectric.RuntimeEnvironment;

/** Train tickets: a ticket bought through the screens. */
@RunWith(RobolectricTestRunner.class)
public class TrainTicketsTest {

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

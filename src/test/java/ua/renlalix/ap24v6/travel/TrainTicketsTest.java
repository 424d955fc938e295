package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import dynamic.components.elements.date.CalendarModalScreenFragment;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.json.JSONObject;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.annotation.GraphicsMode;
import ua.renlalix.ap24v6.BankSession;
import org.robolectric.RuntimeEnvironment;

/** Train tickets: a ticket bought through the screens (drawn natively: the year wheel's rows and the labels measure text). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainTicketsTest {

    static final String EMAIL = "olena.petrenko@mail.example";

    /**
     * From the redirect tickets_train to the passenger screen: the stations (once the same one twice, which the start
     * screen refuses), the train of the day, [seats] of its first [car] car picked on the car's scheme.
     */
    static ServicesActivity chooseSeats(BankSession bank, String car, String... seats) throws Exception {
        ServicesActivity screen = BankSession.openService("tickets_train", null);
        // The start screen offers the route searched most (the stand-in's popular routes) before the client picks.
        BankSession.await("the start screen", () -> BankSession.shown(screen, TrainStartFragment.class) != null
                && BankSession.findText(screen.getWindow().getDecorView(), "Kyiv-Pasazhyrskyi") != null);
        // The client's cards, not loaded yet, come as the Flutter side answers the loading the start screen asked for.
        bank.syncCards(RuntimeEnvironment.getApplication());
        TravelSession.pickStation(screen, R.id.autoCompleteFrom, "Lviv");
        TravelSession.pickStation(screen, R.id.autoCompleteTo, "Lviv");
        TravelSession.tap(screen.findViewById(R.id.bContinue));
        BankSession.await("the refusal", () -> BankSession.findText(screen.getWindow().getDecorView(),
                "The departure and arrival stations are the same") != null);
        TravelSession.pickStation(screen, R.id.autoCompleteTo, "Kyiv");
        // Tomorrow picked in the departure date's calendar.
        LocalDate day = LocalDate.now().plusDays(1);
        pickDay(screen, screen.findViewById(R.id.dateDeparture), day);
        TravelSession.tap(screen.findViewById(R.id.bContinue));

        // The trains of the day picked (its date the title) from Lviv to Kyiv, each with its car types and their prices.
        BankSession.await("the trains", () -> BankSession.shown(screen, TrainTicketsSearchFragment.class) != null
                && BankSession.findText(screen.getWindow().getDecorView(), "092L") != null);
        assertTrue(BankSession.texts(screen.getWindow().getDecorView()).toString(),
                TravelSession.shows(screen, "Platzkart (108)", "420.50UAH", "Coupe (72)", "22:30", day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
        TravelSession.tapText(screen, car);

        // The car's scheme (the stand-in's SVG) calls the bridge the screen gives it when a seat is tapped.
        BankSession.await("the car's scheme", () -> BankSession.shown(screen, TrainSeatChooseFragment.class) != null
                && shadowOf((WebView) screen.findViewById(R.id.trainSchemeWebView)).getJavascriptInterface("Android") != null);
        for (String seat : seats) {
            ((SeatJsBridge) shadowOf((WebView) screen.findViewById(R.id.trainSchemeWebView)).getJavascriptInterface("Android")).seatClick(seat);
        }
        BankSession.await("the seats chosen", () -> BankSession.findText(screen.getWindow().getDecorView(), "Seats selected: " + seats.length) != null);
        TravelSession.tap(screen.findViewById(R.id.bChooseSeat).findViewById(R.id.button));
        return screen;
    }

    /**
     * Tickets bought in one order through the screens as the client goes, from the redirect tickets_train to the
     * tickets: [seats] of the platzkart car, a passenger each (the first the client, as the bank knows him, the others
     * typed in), the payment from card 100001 (4149 **** 5678) with its SMS code, the tickets to [EMAIL]. Returns the
     * services screen, at the tickets.
     */
    static ServicesActivity buySeats(BankSession bank, String... seats) throws Exception {
        ServicesActivity screen = chooseSeats(bank, "Platzkart", seats);
        for (int i = 0; i < seats.length; i++) {
            String place = "Car 1 (seat " + seats[i] + ") Platzkart";
            BankSession.await("passenger " + (i + 1), () -> BankSession.shown(screen, TrainTicketsPassengerFragment.class) != null
                    && TravelSession.shows(screen, place, "Lviv", "Kyiv-Pasazhyrskyi"));
            if (i > 0) {
                // The first field takes the last name (the client's shows Petrenko there), each name typed in its field's
                // search dialog: the last name taken as typed (the dialog suggests Petrenko Ivan), the first name added.
                TravelSession.enter(screen, screen.findViewById(R.id.etName), "Petrenko");
                TravelSession.add(screen, screen.findViewById(R.id.etSurname), "Olena");
            }
            assertTrue(BankSession.texts(screen.getWindow().getDecorView()).toString(), TravelSession.shows(screen, "Petrenko", i == 0 ? "Ivan" : "Olena"));
            if (i == 1) {
                // The second travels on a child ticket: its field asks for the date of birth; the booking is refused
                // without it, then goes with the date picked in its calendar, which opens on the earliest month a
                // child may be born in (14 years ago): today's day there, 11 years ago (its year on the wheel).
                TravelSession.tapText(screen, "Child ticket");
                DateComponentViewImpl birthday = screen.findViewById(R.id.dcBirthday);
                BankSession.await("the date of birth", () -> birthday.getEditText().isShown() && "Date of birth".equals(String.valueOf(
                        ((com.google.android.material.textfield.TextInputLayout) birthday.findViewById(R.id.dynamicTextInputLayout)).getHint())));
                TravelSession.tapText(screen, "Continue");
                BankSession.await("the refusal", () -> TravelSession.says(screen, "A child's date of birth is required"));
                pickDay(screen, birthday, LocalDate.now().minusYears(11));
                BankSession.await("the refusal gone", () -> !TravelSession.shows(screen, "A child's date of birth is required"));
            }
            TravelSession.tapText(screen, "Continue");
        }

        BankSession.await("the payment", () -> BankSession.shown(screen, TrainTicketsPaymentFragment.class) != null);
        assertTrue(BankSession.texts(screen.getWindow().getDecorView()).toString(), TravelSession.shows(screen, seats.length == 1 ? "420.5 UAH" : "841.0 UAH"));
        // The tickets go to an e-mail that the client types instead of the one the bank knows.
        BankSession.type(((EditTextWithStringValueComponentView) screen.findViewById(R.id.etEmail)).getEditText(), EMAIL);
        // The client swipes through the cards offered: only those that can pay, not the deposit; then back to the
        // hryvnia one, which the payment's cards view (a debit one) offers first.
        ViewPager cards = (ViewPager) ((ViewGroup) screen.findViewById(R.id.cardFrom)).findViewById(R.id.viewPager);
        for (int page = 0; page < cards.getAdapter().getCount(); page++) {
            cards.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(BankSession.texts(cards).toString(), BankSession.texts(cards).toString().contains("Deposit"));
        }
        cards.setCurrentItem(0);
        TravelSession.tap(screen.findViewById(R.id.bPay));
        bank.confirmBySms(screen, BankSession.confirmationOf(screen));

        BankSession.await("the ticket", () -> BankSession.shown(screen, TrainTicketsArchiveDetailedFragment.class) != null
                && BankSession.findText(screen.getWindow().getDecorView(), "Completed") != null);
        return screen;
    }

    /**
     * Picks [day] in the calendar of the date field [field] (on the next month's page where it is there, in its year
     * turned on the year wheel where the calendar shows an earlier one), then Done.
     */
    static void pickDay(FragmentActivity screen, DateComponentViewImpl field, LocalDate day) throws Exception {
        TravelSession.tap(field.getEditText());
        BankSession.await("the calendar", () -> BankSession.shown(screen, CalendarModalScreenFragment.class) != null);
        View calendar = BankSession.shown(screen, CalendarModalScreenFragment.class).requireView();
        ViewPager2 months = calendar.findViewById(R.id.rv_months);
        if (day.getMonth() != LocalDate.now().getMonth()) months.setCurrentItem(months.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView year = calendar.findViewById(R.id.tv_year);
        if (!year.getText().toString().equals(String.valueOf(day.getYear()))) {
            // The wheel opens with the calendar's year in its middle; a finger drags it down by as many rows (about
            // 30 dp) as years to go: [day]'s year then in its middle is the year that Done takes.
            TravelSession.tap(calendar.findViewById(R.id.l_year));
            BankSession.await("the year wheel", () -> yearInTheWheel().equals(year.getText().toString()));
            RecyclerView years = yearWheel();
            TravelSession.dragDown(years, (day.getYear() - Integer.parseInt(year.getText().toString())) * 30 * years.getResources().getDisplayMetrics().density);
            BankSession.await("the wheel at rest", () -> years.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            assertEquals(String.valueOf(day.getYear()), yearInTheWheel());
            BankSession.tap(BankSession.findText(years.getRootView(), "Done"));
            BankSession.await("the year taken", () -> year.getText().toString().equals(String.valueOf(day.getYear())));
        }
        BankSession.tap(BankSession.findText(((RecyclerView) months.getChildAt(0)).findViewHolderForAdapterPosition(months.getCurrentItem()).itemView,
                String.valueOf(day.getDayOfMonth())));
        TravelSession.tap(calendar.findViewById(R.id.bt_done));
        BankSession.await("the calendar closed", () -> BankSession.shown(screen, CalendarModalScreenFragment.class) == null);
    }

    /** The year wheel shown (its rows); null where none is. */
    private static RecyclerView yearWheel() {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View years = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.rvPicker);
            if (years != null && years.isShown()) return (RecyclerView) years;
        }
        return null;
    }

    /** The year in the middle of the year wheel shown ("" where none is). */
    private static String yearInTheWheel() {
        RecyclerView years = yearWheel();
        View middle = years == null ? null : years.findChildViewUnder(years.getWidth() / 2f, years.getHeight() / 2f);
        return middle == null ? "" : String.join("", BankSession.texts(middle));
    }

    @Test
    public void twoTicketsAreBoughtInOneOrderThroughTheScreens() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        double before = TrainArchiveTest.balance(bank, "100001");
        ServicesActivity screen = buySeats(bank, "17", "18");
        assertTrue(BankSession.texts(screen.getWindow().getDecorView()).toString(), TravelSession.shows(screen,
                "Ivan Petrenko", "Seat 17", "092L", "The tickets have been bought"));
        // The order's second ticket lies below the first: the client scrolls the order's tickets to it.
        ((RecyclerView) screen.findViewById(R.id.rvPassenger)).scrollToPosition(1);
        BankSession.await("the second ticket", () -> TravelSession.shows(screen, "Olena Petrenko", "Seat 18"));
        assertEquals(before - 841.00, TrainArchiveTest.balance(bank, "100001"), 0.001);
        // The order keeps its payer: the card paid from and the e-mail typed.
        String today = LocalDate.now().toString();
        JSONObject order = bank.call("GET", "traintickets/v2?action=orderPaymentsArchive&page=1&size=1&sellDateFrom=" + today
                + "&sellDateTo=" + today, null).getJSONArray("payments").getJSONObject(0);
        JSONObject payer = order.getJSONObject("payer");
        assertEquals("4149********5678", payer.getString("card"));
        assertEquals(EMAIL, payer.getString("email"));
        // The child's ticket carries the date of birth picked, 11 years ago today, and the type as its chip names it.
        JSONObject child = order.getJSONArray("tickets").getJSONObject(1).getJSONObject("passenger");
        assertEquals(LocalDate.now().minusYears(11).toString(), child.getJSONObject("type").getString("birthDate"));
        assertEquals("Child ticket", child.getJSONObject("type").getString("name"));
    }

    @Test
    public void aPreferentialTicketAsksForTheStudentCard() throws Exception {
        // A lux car takes preferential tickets: its chip shows the document's field, labelled above what is typed.
        ServicesActivity screen = chooseSeats(BankSession.start(RuntimeEnvironment.getApplication()), "Lux", "5");
        BankSession.await("the passenger", () -> BankSession.shown(screen, TrainTicketsPassengerFragment.class) != null
                && TravelSession.shows(screen, "Car 6 (seat 5) Lux", "Petrenko"));
        TravelSession.tapText(screen, "Preferential");
        EditText document = ((EditTextWithStringValueComponentView) screen.findViewById(R.id.etDocumentNumber)).getEditText();
        BankSession.type(document, "\u0410\u041112345678");
        com.google.android.material.textfield.TextInputLayout label = screen.findViewById(R.id.etDocumentNumber).findViewById(R.id.dynamicTextInputLayout);
        assertEquals("Student card series and number", String.valueOf(label.getHint()));
        // The typed text's frame stands below the label, not under it.
        assertTrue(((View) document.getParent()).getTop() > 0);
    }

    @Test
    public void aCoupeCarTellsThatItTakesNoPreferentialTicket() throws Exception {
        // A coupe car takes none: the chip puts the tip's words in the form's place; "Full fare" brings the form back.
        ServicesActivity screen = chooseSeats(BankSession.start(RuntimeEnvironment.getApplication()), "Coupe", "5");
        BankSession.await("the passenger", () -> BankSession.shown(screen, TrainTicketsPassengerFragment.class) != null
                && TravelSession.shows(screen, "Car 4 (seat 5) Coupe", "Petrenko"));
        TravelSession.tapText(screen, "Preferential");
        BankSession.await("the tip", () -> TravelSession.shows(screen, "No preferential tickets in this car",
                "Choose another ticket type or a car that takes them") && !screen.findViewById(R.id.etName).isShown());
        TravelSession.tapText(screen, "Full fare");
        BankSession.await("the form", () -> screen.findViewById(R.id.etName).isShown() && !TravelSession.shows(screen, "No preferential tickets"));
    }
}

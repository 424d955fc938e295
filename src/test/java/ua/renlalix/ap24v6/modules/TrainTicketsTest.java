package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.tickets.train.FragmentTrainTickets;
import ua.renlalix.ap24.beta.modules.tickets.train.FragmentTrainTickets2Step;
import ua.renlalix.ap24v6.BankSession;

/** The train tickets of the older screens: stations found as typed, a day, and the trains between them. */
@RunWith(RobolectricTestRunner.class)
public class TrainTicketsTest {

    /** Picks in the station field the first station that its search dialog finds for [text], as a client taps and types. */
    private static void pickStation(FragmentActivity activity, AutoCompleteComponentViewImpl field, String text) throws Exception {
        BankSession.tap(field.getEditText());
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("search_dialog")).getView();
        BankSession.type(dialog.findViewById(R.id.search_src_text), text);
        RecyclerView found = dialog.findViewById(R.id.recyclerView);
        BankSession.await("stations for " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return found.isShown() && found.getChildCount() > 0
                    && BankSession.texts(found.getChildAt(0)).stream().anyMatch(t -> t.startsWith(text));
        });
        BankSession.tap(found.getChildAt(0));
    }

    /** The search form with both stations picked and, when [days] is not null, the day of departure that many days on. */
    private static FragmentTrainTickets form(Context app, FragmentActivity activity, String from, String to, Integer days) throws Exception {
        FragmentTrainTickets form = ModulesSession.shown(activity, FragmentTrainTickets.class);
        List<AutoCompleteComponentViewImpl> fields = TaxiTest.views(form.getView(), AutoCompleteComponentViewImpl.class);
        pickStation(activity, fields.get(0), from);
        pickStation(activity, fields.get(1), to);
        if (days != null) {
            TextView date = null;
            for (TextView t : TaxiTest.views(form.getView(), TextView.class)) {
                if (!(t instanceof Button) && t.getText().toString().startsWith(app.getString(R.string.departure_date_title))) date = t;
            }
            BankSession.tap(date);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            BankSession.tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        return form;
    }

    private static void search(FragmentTrainTickets form) {
        for (Button b : TaxiTest.views(form.getView(), Button.class)) {
            if (b.getText().toString().equals(form.getString(R.string.search_btn))) BankSession.tap(b);
        }
    }

    @Test
    public void findTheTrainsBetweenTwoStations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, FragmentTrainTickets.class, null);
        FragmentTrainTickets form = form(app, activity, "Kyi", "Lvi", 1);
        List<String> picked = BankSession.texts(form.getView());
        assertTrue(picked.toString(), picked.contains("Kyiv-Pasazhyrskyi") && picked.contains("Lviv"));
        search(form);
        BankSession.await("trains", () -> {
            FragmentTrainTickets2Step trains = ModulesSession.shown(activity, FragmentTrainTickets2Step.class);
            return trains != null && trains.getView() != null
                    && ((RecyclerView) trains.getView().findViewById(R.id.rvTrains)).getAdapter().getItemCount() == 2;
        });
        List<String> shown = BankSession.texts(ModulesSession.shown(activity, FragmentTrainTickets2Step.class).getView());
        assertTrue(shown.toString(), shown.contains("091K"));
        assertTrue(shown.contains("Kyiv-Pasazhyrskyi-Lviv"));
        assertTrue(shown.contains("07:10"));
        assertTrue(shown.contains("\"Kupe\"") && shown.contains("36 " + app.getString(R.string.seats)));
    }

    @Test
    public void aSearchWithoutADayIsNotSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, FragmentTrainTickets.class, null);
        FragmentTrainTickets form = form(app, activity, "Kyi", "Lvi", null);
        search(form);
        assertEquals(app.getString(R.string.tickets_fill_route), ModulesSession.message());
        assertNull(ModulesSession.shown(activity, FragmentTrainTickets2Step.class));
    }

    @Test
    public void aSearchTheServerRefusesShowsNoTrains() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, FragmentTrainTickets.class, null);
        FragmentTrainTickets form = form(app, activity, "Kyi", "Kyi", 1);
        search(form);
        BankSession.await("refusal", () -> "The stations of departure and arrival are the same".equals(ModulesSession.message()));
        View trains = ModulesSession.shown(activity, FragmentTrainTickets2Step.class).getView();
        assertEquals(View.VISIBLE, trains.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, trains.findViewById(R.id.rvTrains).getVisibility());
    }
}

package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.autoComplete.SearchDialogFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.train.start.TrainStartFragment;

/** The search dialog of a dynamic form's autocomplete field: typed text is looked up at the server, a found item picked. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSearchTest {

    @Test
    public void aStationIsTypedFoundAndPicked() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        lib.base.data.prefs.AppPreferences.INSTANCE.setOnBoardingShown(true);
        BankSession.start(app).syncCards(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openTrainStart(false);
        shadowOf(Looper.getMainLooper()).idle();
        TrainStartFragment start = (TrainStartFragment) main.getSupportFragmentManager().findFragmentByTag(TrainStartFragment.class.getName());
        AutoCompleteComponentViewImpl from = start.getView().findViewById(R.id.autoCompleteFrom);

        BankSession.tap(from.getEditText());
        SearchDialogFragment dialog = (SearchDialogFragment) main.getSupportFragmentManager().findFragmentByTag("search_dialog");
        RecyclerView found = dialog.getView().findViewById(R.id.recyclerView);
        // Before any text: the popular routes.
        assertEquals("Kyiv-Pasazhyrskyi Lviv", BankSession.texts(found).get(0));
        BankSession.type(dialog.getView().findViewById(R.id.search_src_text), "Lvi");
        BankSession.await("stations found", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return BankSession.texts(found).contains("Lviv, UA");
        });
        assertEquals(java.util.List.of("Lviv, UA", "Lviv"), BankSession.texts(found));

        BankSession.tap(found.getChildAt(0));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("search_dialog"));
        assertEquals("Lviv", from.getEditText().getText().toString());
    }
}

package ua.renlalix.ap24v6.older;

import static org.junit.Assert.assertEquals;
import static ua.renlalix.ap24v6.older.OlderScreens.waitFor;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.ActionsFragment;
import ua.renlalix.ap24.beta.modules.bonusPlus.activity.BonusPlusActivity;

/** The bonus programme (opened from a statement's bonus line): the client's actions, in the city chosen first. */
@RunWith(RobolectricTestRunner.class)
public class BonusPlusTest {

    @Test
    public void myActionsOfTheChosenCity() throws Exception {
        OlderScreens.startLoggedIn();
        BonusPlusActivity screen = Robolectric.buildActivity(BonusPlusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BonusPlusActivity.class)).setup().get();
        OlderScreens.idle();
        screen.findViewById(R.id.tvMyActions).performClick();
        waitFor("the city picker", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog_fragment") != null);
        AlertDialog picker = (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("dialog_fragment")).getDialog();
        ListView cities = picker.getListView();
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("Kyiv", cities.getAdapter().getItem(0));
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);

        ActionsFragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof ActionsFragment a) page = a;
        ListView actions = (ListView) page.getView();
        waitFor("the client's actions", () -> actions.getAdapter().getCount() > 0);
        assertEquals(1, actions.getAdapter().getCount());
        assertEquals("Coffee House  10%", ((android.widget.TextView) actions.getAdapter().getView(0, null, actions)
                .findViewById(android.R.id.text1)).getText().toString());
    }
}

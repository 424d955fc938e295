package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.BonusMapFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.CategoriesFragment;
import ua.renlalix.ap24.beta.modules.bonusPlus.activity.BonusPlusActivity;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.MarkerPointModel;
import ua.renlalix.ap24v6.BankSession;

/** The bonus programme: its screen opens on the partners' map, its list page shows the partners' offers of the city. */
@RunWith(RobolectricTestRunner.class)
public class BonusMapTest {

    @Test
    public void theMapScreenOpensAndListsThePartnersOfTheCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        // The client chose Kyiv (the programme's city 1, the site's city 10) before.
        app.getSharedPreferences("ap24", Context.MODE_PRIVATE).edit().putString("bonusPlusCityId", "1").putString("siteCityId", "10").commit();
        BonusPlusActivity bonus = Robolectric.buildActivity(BonusPlusActivity.class).setup().get();
        ViewPager pager = bonus.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        BankSession.await("the map page", () -> mapPage(bonus) != null && mapPage(bonus).getView() != null);

        BankSession.tap(bonus.findViewById(R.id.tvList));
        BankSession.await("the partners' offers", () -> listPage(bonus) != null && listPage(bonus).getView() != null
                && ((ListView) listPage(bonus).getView()).getAdapter().getCount() > 0);
        // Kyiv's two offers, by category; Lviv's not among them.
        ListView offers = (ListView) listPage(bonus).getView();
        assertEquals(2, offers.getAdapter().getCount());
        assertEquals("Coffee House", ((MarkerPointModel) offers.getAdapter().getItem(0)).getTSP_NAME());
        assertEquals("Book Store", ((MarkerPointModel) offers.getAdapter().getItem(1)).getTSP_NAME());
    }

    static Fragment mapPage(BonusPlusActivity bonus) {
        for (Fragment f : bonus.getSupportFragmentManager().getFragments()) if (f instanceof BonusMapFragment) return f;
        return null;
    }

    static Fragment listPage(BonusPlusActivity bonus) {
        for (Fragment f : bonus.getSupportFragmentManager().getFragments()) if (f instanceof CategoriesFragment) return f;
        return null;
    }
}

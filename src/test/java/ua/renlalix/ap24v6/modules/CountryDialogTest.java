package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.phone.PhoneComponentView;
import dynamic.components.elements.phone.SearchDialogCountry;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;
import ua.renlalix.ap24v6.services.change_login.ChangeLogin;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginNewLoginFragment;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginOldLoginFragment;

/** The phone field's country dialog (the new login's field): its list from assets/country.json, a pick sets the code. */
@RunWith(RobolectricTestRunner.class)
public class CountryDialogTest {

    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    @Test
    public void aCountryPickedInTheDialogGivesThePhoneFieldItsCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        Intent open = new Intent(app, ServicesActivity.class).putExtra("deepLinkDataKey", new DeepLinkData("change_login-home", null, null, false));
        FragmentActivity services = Robolectric.buildActivity(ServicesActivity.class, open).setup().get();
        BankSession.await("the current number", () -> shown(services, ChangeLoginOldLoginFragment.class) != null);
        // As the confirmed current number leads on (ChangeLoginHomeViewModel): the new number's form.
        NavigationHelper.navigator(shown(services, ChangeLoginOldLoginFragment.class)).navigateTo(ChangeLogin.new_login_screen, "ref", null, null, null);
        BankSession.await("the new number's form", () -> shown(services, ChangeLoginNewLoginFragment.class) != null);
        PhoneComponentView phone = services.findViewById(ua.renlalix.ap24.R.id.etNewLogin);
        // The field loads the countries on its own thread; the dialog lists what it has when opened.
        BankSession.await("the countries", () -> {
            BankSession.tap(phone.findViewById(dynamic.components.R.id.llCountry));
            SearchDialogCountry d = (SearchDialogCountry) services.getSupportFragmentManager().findFragmentByTag("country");
            RecyclerView rv = d == null || d.getView() == null ? null : d.getView().findViewById(dynamic.components.R.id.rvCountry);
            if (rv != null && rv.getAdapter().getItemCount() > 0) return true;
            if (d != null) d.dismissNow();
            return false;
        });
        SearchDialogCountry dialog = (SearchDialogCountry) services.getSupportFragmentManager().findFragmentByTag("country");
        RecyclerView list = dialog.getView().findViewById(dynamic.components.R.id.rvCountry);
        assertEquals(236, list.getAdapter().getItemCount());
        // The client looks the country up by its name.
        BankSession.type(dialog.getView().findViewById(dynamic.components.R.id.search_src_text), "Pol");
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> texts = BankSession.texts(list);
        View row = BankSession.findText(list, "Poland");
        assertTrue(texts.toString(), texts.contains("Poland") && texts.contains("+48"));
        while (row.getId() != dynamic.components.R.id.rlMain) row = (View) row.getParent();
        BankSession.tap(row);
        assertEquals("+48", ((TextView) phone.findViewById(dynamic.components.R.id.tvCode)).getText().toString());
        // The field shows the country's hint as zeros.
        assertEquals("000 000 000", phone.getEditText().getHint().toString());
        assertTrue(services.getSupportFragmentManager().findFragmentByTag("country") == null);
    }
}

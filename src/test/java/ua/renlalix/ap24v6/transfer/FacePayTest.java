package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment;
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment;
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment;
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment;

/** Pay by face (redirect face_pay-greetings): the greeting and its consent, the settings with the partners and their shop counts, a partner's shops. */
@RunWith(RobolectricTestRunner.class)
public class FacePayTest {

    @Test
    public void greetingLeadsToThePhotosAndTheSettingsListThePartnersShops() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());

        ServicesActivity greeting = BankSession.openService("face_pay-greetings", "{\"status_eface\":\"not_exists\"}");
        View text = Payments.shown(greeting, FacePayGreetingFragment.class).requireView();
        assertTrue(Payments.screen(greeting), BankSession.texts(text).stream().anyMatch(t -> t.contains("FacePay24")));
        Payments.tap(text, "Agree");
        Payments.shown(greeting, FacePayCameraFragment.class);

        ServicesActivity settings = BankSession.openService("face_pay-face_pay_settings",
                "{\"status_eface\":\"active\",\"last_update\":\"2026-12-01 10:00:00\"}");
        View list = Payments.shown(settings, FacePaySettingsFragment.class).requireView();
        RecyclerView companies = list.findViewById(R.id.rvCompanies);
        BankSession.await("the partners", () -> companies.getChildCount() > 0);
        // The two shop chains, the first with its two shops; the ATM network is no company.
        assertEquals(Payments.screen(settings), 2, companies.getAdapter().getItemCount());
        assertTrue(Payments.screen(settings), Payments.screen(settings).contains("Available in 2 shops"));

        // A partner's row opens its shops, as the stand-in lists them for that partner.
        Payments.tap(companies, "Corner Market");
        View shops = Payments.shown(settings, FacePayMarketsFragment.class).requireView();
        RecyclerView markets = shops.findViewById(R.id.rvMarkets);
        BankSession.await("the shops", () -> markets.getChildCount() > 0);
        assertEquals(2, markets.getAdapter().getItemCount());
        assertTrue(BankSession.texts(shops).toString(), BankSession.texts(shops).contains("Corner Market 1"));
    }
}

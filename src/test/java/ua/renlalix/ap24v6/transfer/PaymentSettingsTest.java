package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.cards.Screens;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.P2mLicenceDialog;
import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsFragment;
import ua.renlalix.ap24v6.services.userinfo.SettingsCheckerView;
import ua.renlalix.p24core.cards.ui.CardListFragment;

/** Payment settings (redirect payment_setting): the card for payments among all cards; receiving transfers by phone, turned on through its terms and off again; pay by face. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    @Test
    public void transfersByPhoneTurnOnThroughTheTermsAndOffAndPayByFaceOpensItsGreeting() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        // A second hryvnia card, which the card view shows on its first page, before the default one.
        bank.call("POST", "openvirtualcard", new JSONObject().put("action", "create").put("type", "VISA")
                .put("product", "KDV").put("currency", "UAH"));
        bank.syncCards(RuntimeEnvironment.getApplication());

        ServicesActivity settings = BankSession.openService("payment_setting", null);
        Payments.shown(settings, PaymentsSettingsFragment.class);
        // The card for payments: the client's hryvnia card, in the view and in its "All cards" list.
        BankSession.await("the card", () -> settings.findViewById(R.id.llCards).getVisibility() == View.VISIBLE
                && BankSession.findText(settings.findViewById(R.id.cardFrom), "5678") != null);
        BankSession.tap(settings.findViewById(R.id.cardFrom).findViewById(R.id.btAllCards));
        CardListFragment all = Payments.shown(settings, CardListFragment.class);
        BankSession.await("All cards", () -> BankSession.findText(all.requireView(), "5678") != null);
        // The card's row is of its own height, not the screen's, and no "Try again" shows beside the loaded list.
        RecyclerView list = all.requireView().findViewById(R.id.recyclerView);
        BankSession.await("the row", () -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        assertTrue(list.getChildAt(0).getHeight() < all.requireView().getHeight());
        assertTrue(all.requireView().findViewById(R.id.vError).getVisibility() != View.VISIBLE);
        // That card, picked there, can be made the default.
        BankSession.tap(Screens.clickableWithText(list, "Virtual"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tapButton(settings.findViewById(R.id.llCards), R.id.btnSet);
        BankSession.await("the new default card", () -> "Virtual".equals(defaultCard(bank)));
        BankSession.await("the message read", () -> BankSession.findText(settings.getWindow().getDecorView(), "is now the default card") == null);
        SettingsCheckerView p2m = settings.findViewById(R.id.scvEnableP2m);
        BankSession.await("the switches", () -> p2m.getBinding().switcher.isEnabled());
        assertFalse(p2m.isChecked());

        // Off: the row opens the terms; accepting them turns receiving by phone on at the bank.
        BankSession.tap(p2m.getBinding().getRoot());
        P2mLicenceDialog terms = Payments.shown(settings, P2mLicenceDialog.class);
        Payments.press(terms.requireView(), R.id.bOk);
        BankSession.await("receiving by phone on", p2m::isChecked);
        assertTrue(flag(bank));

        // On: the row turns it off at once, with no terms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BankSession.tap(p2m.getBinding().getRoot());
        BankSession.await("receiving by phone off", () -> !p2m.isChecked());
        assertFalse(flag(bank));

        // Pay by face, with no face at the bank yet: the row opens Face Pay's greeting.
        SettingsCheckerView face = settings.findViewById(R.id.scvEnableFacepay);
        BankSession.tap(face.getBinding().getRoot());
        Payments.shown(settings, FacePayGreetingFragment.class);
    }

    /** The name of the card that the stand-in holds as the default one. */
    private static String defaultCard(BankSession bank) {
        try {
            JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
            for (int i = 0; i < cards.length(); i++) if (cards.getJSONObject(i).getBoolean("def")) return cards.getJSONObject(i).getString("name");
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the stand-in holds receiving by phone on. */
    private static boolean flag(BankSession bank) throws Exception {
        return bank.call("POST", "p2mUsers", new JSONObject().put("action", "getP2MFlag")).getBoolean("transferEnable");
    }
}

package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment;

/**
 * A savings envelope opened from its link (transfer_to_card-card_sharing with the envelope's ref, card and owner): its
 * page shows its goal (envelopes/pubinfo), and a top-up to its card adds to what it collected.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeDetailsTest {

    private static ServicesActivity envelope(String ref, String card) throws Exception {
        ServicesActivity services = BankSession.openService("transfer_to_card-card_sharing",
                "{\"refEnv\":\"" + ref + "\",\"to\":\"" + card + "\",\"fio\":\"Petrenko Ivan\"}");
        BankSession.await("the envelope", () -> BankSession.shown(services, CardSharingFragment.class) != null
                && BankSession.findText(services.getWindow().getDecorView(), "Collected") != null);
        return services;
    }

    @Test
    public void envelopeShowsItsGoalAndGrowsWithATopUp() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app).syncCards(app);
        ServicesActivity services = envelope("env-1001", "4149499955556665");
        View page = BankSession.shown(services, CardSharingFragment.class).requireView();
        assertTrue(BankSession.texts(page).toString(), BankSession.findText(page, "Vacation") != null
                && BankSession.findText(page, "Collected 4500.00 UAH of 20000.00") != null);

        // 500 UAH from the client's card; the forecast, then the payment. (The buttons take a tap only half a second
        // after the last one, counted from the clock's start here: the user's time passes first.)
        BankSession.type(((MoneyComponentViewImpl) page.findViewById(R.id.moneyView)).getEditText(), "500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tapButton(page, R.id.btnNext);
        BankSession.await("the forecast", () -> BankSession.shown(services, P2pDetailFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tapButton(BankSession.shown(services, P2pDetailFragment.class).requireView(), R.id.bNext);

        BankSession.await("paid", () -> BankSession.shown(services, PaymentBundleFragment.class) != null);

        // Opened again, the envelope holds the top-up; a closed one shows only what it held.
        ServicesActivity again = envelope("env-1001", "4149499955556665");
        BankSession.await("the envelope grown", () ->
                BankSession.findText(again.getWindow().getDecorView(), "Collected 5000.00 UAH of 20000.00") != null);
        ServicesActivity closed = envelope("env-1002", "4149499955557770");
        assertTrue(BankSession.texts(closed.getWindow().getDecorView()).toString(), BankSession.texts(closed.getWindow().getDecorView())
                .containsAll(List.of("New bike", "Collected 15000.00 UAH", app.getString(R.string.envelope_got_it))));
    }
}

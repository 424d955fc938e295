package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import java.util.List;
import ua.renlalix.ap24.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitWithoutCardsFragment;

/** The credit limit service (deep link "credit_limit"), opened from the services list. */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app).syncCards(app);
    }

    /** No card of the client takes a credit limit: the service offers a virtual credit card instead (openvirtualcard). */
    @Test
    public void withoutCreditCardsOffersAVirtualCard() throws Exception {
        Intent intent = new Intent(app, ServicesActivity.class).putExtra("deepLinkDataKey", new DeepLinkData("credit_limit", null, null, false));
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, intent).create().start().resume().get();
        BankSession.await("the no-cards screen", () -> {
            for (Fragment f : services.getSupportFragmentManager().getFragments()) {
                if (f instanceof CreditLimitWithoutCardsFragment && f.getView() != null) return true;
            }
            return false;
        });
        // The bank's offer: a universal (credit) card of the client's payment system, with its highest limit.
        List<String> texts = BankSession.texts(services.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("4\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 1234"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.universal_card_name)));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("50000.00")));
    }
}

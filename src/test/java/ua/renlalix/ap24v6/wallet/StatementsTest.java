package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.cards.Screens;
import ua.renlalix.ap24v6.services.statements.StatementsFragment;
import ua.renlalix.ap24v6.services.statements.pager.StatementsCardListType;

/** The statements of a card: its operations as the server lists them. */
@RunWith(RobolectricTestRunner.class)
public class StatementsTest {

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void statementsOfACardListItsOperations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        StatementsFragment statements = openStatements(bank, app);

        // The card's operations from the server (statements, getStatements), newest first under their day: the
        // income as it is, the payment as a debit; the card's header above them.
        List<String> texts = BankSession.texts(statements.getView());
        int salary = texts.indexOf("Salary");
        int grocery = texts.indexOf("Grocery store");
        assertTrue(texts.toString(), salary >= 0 && grocery > salary);
        assertEquals("18000.00UAH", texts.get(salary + 1));
        assertEquals("-250.00UAH", texts.get(grocery + 1));
        assertTrue(texts.toString(), texts.contains("Universal"));
    }

    /**
     * The statements screen of the first card, its list loaded. The client comes from the wallet, which has the cards
     * loaded (the Flutter side hands them over when the wallet asks).
     */
    public static StatementsFragment openStatements(BankSession bank, Context app) throws Exception {
        androidx.fragment.app.FragmentActivity walletHost = WalletTest.open(app, "card_list", null);
        BankSession.await("the wallet", () -> WalletTest.wallet(walletHost) != null);
        bank.syncCards(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openStatements("100001", StatementsCardListType.ALL_NO_GROUPS);
        BankSession.await("statements screen", () -> find(activity.getSupportFragmentManager(), StatementsFragment.class) != null);
        StatementsFragment statements = find(activity.getSupportFragmentManager(), StatementsFragment.class);
        BankSession.await("rows", () -> statements.getView() != null && BankSession.findText(statements.getView(), "Grocery store") != null);
        // The screen's one-time tip (the full card number) over it, tapped away as a user does.
        Screens.tapTipAway(activity);
        return statements;
    }
}

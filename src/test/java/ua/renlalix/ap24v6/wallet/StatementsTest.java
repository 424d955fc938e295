package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.statements.StatementsFragment;
import ua.renlalix.ap24v6.services.statements.pager.StatementsCardListType;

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

    static String tree(FragmentManager fm) {
        StringBuilder b = new StringBuilder("[");
        for (Fragment f : fm.getFragments()) b.append(f.getClass().getSimpleName()).append(f.isAdded() ? tree(f.getChildFragmentManager()) : "(not added)").append(" ");
        return b.append("]").toString();
    }

    @Test
    public void statementsOfACardListItsOperations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        StatementsFragment statements = openStatements(bank, app);
        FragmentActivity activity = statements.requireActivity();
        BankSession.debug("TEXTS " + BankSession.texts(statements.getView()));
    }

    /**
     * The statements screen of the first card, its list loaded. The client comes from the wallet, which has the cards
     * loaded (the Flutter side hands them over when the wallet asks).
     */
    static StatementsFragment openStatements(BankSession bank, Context app) throws Exception {
        androidx.fragment.app.FragmentActivity walletHost = WalletTest.open(app, "card_list", null);
        BankSession.await("the wallet", () -> WalletTest.wallet(walletHost) != null);
        bank.syncCards(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openStatements("100001", StatementsCardListType.ALL_NO_GROUPS);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getView() != null) {
            androidx.viewpager.widget.ViewPager vp = f.getView().findViewById(ua.renlalix.ap24.R.id.statementsViewPager);
            BankSession.debug("VP " + f + " cards " + ua.renlalix.p24core.cards.repositories.CardsServiceHolder.getCardsService().getCards2().size());
            if (vp != null && vp.getAdapter() != null) BankSession.debug("count " + vp.getAdapter().getCount() + " children " + vp.getChildCount() + " h " + vp.getHeight() + " " + tree(f.getChildFragmentManager()));
        }
        BankSession.await("statements screen", () -> find(activity.getSupportFragmentManager(), StatementsFragment.class) != null);
        StatementsFragment statements = find(activity.getSupportFragmentManager(), StatementsFragment.class);
        BankSession.await("rows", () -> statements.getView() != null && BankSession.findText(statements.getView(), "Grocery store") != null);
        return statements;
    }

    @Test
    public void statementDetailRepeatsThePaymentFromTheArchive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        StatementsFragment statements = openStatements(bank, app);
        FragmentActivity activity = statements.requireActivity();
        BankSession.clickText(statements.getView(), "Grocery store");
        BankSession.await("detail", () -> find(activity.getSupportFragmentManager(), ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment.class) != null);
        ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment detail = find(activity.getSupportFragmentManager(), ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment.class);
        BankSession.await("detail rows", () -> detail.getView() != null && BankSession.findText(detail.getView(), "Grocery store") != null);
        BankSession.debug("DETAIL " + BankSession.texts(detail.getView()));
        detail.getView().findViewById(ua.renlalix.ap24.R.id.bDetailRepeat).performClick();
        BankSession.await("archive detail", () -> find(activity.getSupportFragmentManager(), ua.renlalix.ap24v6.services.archive.detail.ArchiveDetailFragment.class) != null);
        ua.renlalix.ap24v6.services.archive.detail.ArchiveDetailFragment archive = find(activity.getSupportFragmentManager(), ua.renlalix.ap24v6.services.archive.detail.ArchiveDetailFragment.class);
        BankSession.await("archive rows", () -> archive.getView() != null && BankSession.findText(archive.getView(), "Grocery store") != null);
        BankSession.debug("ARCHIVE " + BankSession.texts(archive.getView()));
    }
}

package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.statements.StatementsFragment;
import ua.renlalix.ap24v6.services.statements.pager.StatementsCardListType;

/** A deposit's info, from its statements' toolbar (deposits actives and allowedActions): its terms and operations. */
@RunWith(RobolectricTestRunner.class)
public class DepositInfoTest {

    @Test
    public void depositInfoShowsItsTermsAndWhyAnOperationWaits() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        bank.syncCards(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openStatements("100004", StatementsCardListType.SINGLE_GROUP);
        Toolbar[] toolbar = new Toolbar[1];
        BankSession.await("the deposit's info item", () -> {
            Fragment statements = find(activity.getSupportFragmentManager());
            toolbar[0] = statements == null || statements.getView() == null ? null : toolbar(statements.getView());
            return toolbar[0] != null && toolbar[0].getMenu().findItem(R.id.depositInfo).isVisible();
        });
        Screens.tapTipAway(activity);
        Screens.tapMenu(toolbar[0], R.id.depositInfo);
        BankSession.await("the deposit's info", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = info.getListView();
        // Its balance, rate and term, then the operations the bank allows on it.
        String terms = String.valueOf(items.getAdapter().getItem(0));
        assertTrue(terms, terms.startsWith("50000.00 UAH\n12.5 %\n") && terms.matches("(?s).*\\d\\d\\.\\d\\d\\.\\d{4} - \\d\\d\\.\\d\\d\\.\\d{4}"));
        assertEquals("Early termination", items.getAdapter().getItem(2));

        // An operation that waits tells why.
        BankSession.tap(items.getChildAt(2 - items.getFirstVisiblePosition()));
        BankSession.await("the operation's message", () -> ShadowDialog.getLatestDialog() != info);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("The deposit can be ended on "));
    }

    private static Fragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof StatementsFragment && "100004".equals(f.requireArguments().getString("arg_card"))) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static Toolbar toolbar(View v) {
        if (v instanceof Toolbar t && t.getMenu().findItem(R.id.depositInfo) != null) return t;
        if (v instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                Toolbar t = toolbar(g.getChildAt(k));
                if (t != null) return t;
            }
        }
        return null;
    }
}

package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.statements.StatementsFragment;
import ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment;

/** A statement's detail: a tap on an operation of the card's statements opens it. */
@RunWith(RobolectricTestRunner.class)
public class StatementDetailTest {

    @Test
    public void tappingAStatementOpensItsDetail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StatementsFragment statements = StatementsTest.openStatements(BankSession.start(app), app);
        androidx.fragment.app.FragmentActivity activity = statements.requireActivity();
        View row = BankSession.findText(statements.getView(), "Grocery store");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        BankSession.tap(row);

        // The detail of the payment (statements, paymentType PR): its amount and text, how it was paid (the app's
        // icon), the card's balance after it.
        BankSession.await("the detail", () -> {
            StatementsDetailFragment d = StatementsTest.find(activity.getSupportFragmentManager(), StatementsDetailFragment.class);
            return d != null && d.getView() != null && BankSession.texts(d.getView()).contains("Payment type");
        });
        View detail = StatementsTest.find(activity.getSupportFragmentManager(), StatementsDetailFragment.class).getView();
        List<String> texts = BankSession.texts(detail);
        assertTrue(texts.toString(), texts.contains("Grocery store"));
        ImageView paymentType = detail.findViewById(R.id.ivPaymentType);
        assertTrue(paymentType.isShown());
        assertEquals(R.drawable.payment_type_p24_ic, org.robolectric.Shadows.shadowOf(paymentType.getDrawable()).getCreatedFromResId());
    }
}

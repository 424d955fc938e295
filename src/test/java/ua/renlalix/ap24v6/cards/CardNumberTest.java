package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.statements.StatementsFragment;
import ua.renlalix.ap24v6.wallet.StatementsTest;
import ua.renlalix.p24core.cards.ui.LoadingButton;

/** The card's full number, shown on a tap on its hidden number in the card's statements (card/number). */
@RunWith(RobolectricTestRunner.class)
public class CardNumberTest {

    @Test
    public void tapOnHiddenNumberShowsTheFullNumber() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StatementsFragment statements = StatementsTest.openStatements(BankSession.start(app), app);
        TextView number = ((LoadingButton) statements.requireView().findViewById(R.id.cardNumberLoadingButton)).getTextView();
        assertEquals("4149 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 5678", number.getText().toString());

        BankSession.tap(number);
        BankSession.await("the full number", () -> "4149 4999 1239 5678".equals(number.getText().toString()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4149499912395678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

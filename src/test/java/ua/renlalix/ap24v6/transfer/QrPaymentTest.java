package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.services.scanner.ScannerFragment;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.ap24v6.v5.sendqr.SendQrFragment;

/**
 * The QR scanner opens; a payment code in the NBU form, handed on as send_qr, becomes the payment the bank names
 * (its service and data to the screens), a card number the transfer to that card; a code that pays nothing shows
 * the server's refusal with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class QrPaymentTest {

    static final String HEATING = "BCD\n002\n1\nUCT\n\nKyivteploenergo\nUA213052990000026001234567890\nUAH1250.50\n40538421\n\n\n"
            + "Heating, account 1234567\n";

    @Test
    public void paymentCodeOpensThePaymentAndOtherCodesAreRefused() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app).syncCards(app);

        FragmentActivity scanner = BankSession.openService("qr_scanner", null);
        BankSession.await("the scanner", () -> BankSession.shown(scanner, ScannerFragment.class) != null);
        assertNotNull(BankSession.findText(scanner.getWindow().getDecorView(), app.getString(R.string.scanner_title)));

        FragmentActivity sent = BankSession.openService("send_qr", HEATING);
        Intent[] payment = new Intent[1];
        BankSession.await("the payment", () -> {
            Intent next = shadowOf(sent).getNextStartedActivity();
            if (next != null && FlutterMainActivity.class.getName().equals(next.getComponent().getClassName())) payment[0] = next;
            return payment[0] != null;
        });
        String args = String.valueOf(payment[0].getExtras());
        assertTrue(args, args.contains("requisites"));
        assertTrue(args, args.contains("UA213052990000026001234567890"));
        assertTrue(args, args.contains("1250.50"));

        // A card number: the transfer form with that card as the receiver, which leads on to the forecast.
        FragmentActivity card = BankSession.openService("send_qr", "5375414101234564");
        P2pFragment form = Payments.shown(card, P2pFragment.class);
        EditText receiver = form.requireView().findViewById(R.id.cardToView).findViewById(R.id.edtCardNumber);
        BankSession.await("the receiver", () -> receiver.getText().toString().equals("5375 4141 0123 4564"));
        BankSession.type(form.moneyView.getEditText(), "100");
        Payments.press(form.requireView(), R.id.bNext);
        Payments.shown(card, P2pDetailFragment.class);
        assertTrue(Payments.screen(card), Payments.screen(card).contains("ANOTHER BANK"));

        FragmentActivity other = BankSession.openService("send_qr", "just some text");
        BankSession.await("the refusal", () -> BankSession.findText(other.getWindow().getDecorView(), "The code holds no payment") != null);
        SendQrFragment screen = BankSession.shown(other, SendQrFragment.class);
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.cvRepeat).getVisibility());
    }
}

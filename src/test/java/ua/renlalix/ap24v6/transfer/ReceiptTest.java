package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.cards.Screens;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.receipt.ReceiptDialog;
import ua.renlalix.ap24v6.services.receipt.ReceiptViewModel;
import ua.renlalix.core.navigation.Navigation;

/** The receipt of a payment, sent to an e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    @Before
    public void startServer() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
    }

    static ReceiptViewModel receipts() {
        return new ReceiptViewModel(RepositoryProvider.ExchangeRepository.INSTANCE.provideReceiptRepository());
    }

    @Test
    public void receiptIsSentToTheAddress() throws Exception {
        // The receipt form, opened over the app's screen as an operation's detail opens it (NavigationTarget.openReceipt):
        // the address typed, the form sends the receipt of the client's first operation ("Grocery store") and closes.
        ServicesActivity screen = BankSession.openService("transfer_to_card", null);
        ReceiptDialog form = new ReceiptDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(Navigation.DATA_KEY, new ReceiptDialog.InputModel("100000001", false));
        form.setArguments(arguments);
        form.show(screen.getSupportFragmentManager(), null);
        BankSession.await("the receipt form", () -> form.getView() != null);
        BankSession.type(form.requireView().findViewById(R.id.etEmail), "ivan@example.com");
        Screens.tapButton(form.requireView(), R.id.bSend);
        BankSession.await("the receipt sent", () -> !form.isAdded());
    }

    @Test
    public void wrongAddressOrPaymentIsRefused() throws Exception {
        ReceiptViewModel receipts = receipts();
        receipts.sendReceiptToServer("ivan@", "100000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(R.string.email_error), receipts.getErrorEmailLiveData().getValue());
        assertNull(receipts.getProgressLiveData().getValue());

        receipts.sendReceiptToServer("ivan@example.com", "999");
        assertEquals("No payment 999", TransferTest.text(TransferTest.await("error", () -> receipts.getErrorData().getValue())));
        assertNull(receipts.getSendToEmailLiveData().getValue());
    }
}

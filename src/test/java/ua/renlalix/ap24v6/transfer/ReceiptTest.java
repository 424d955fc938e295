package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.receipt.ReceiptViewModel;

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
        ReceiptViewModel receipts = receipts();
        // The first operation of the client's first card ("Grocery store").
        receipts.sendReceiptToServer("ivan@example.com", "100000001");
        TransferTest.await("sent", () -> receipts.getSendToEmailLiveData().getValue());
        assertEquals(Integer.valueOf(ReceiptViewModel.EMPTY_ERROR), receipts.getErrorEmailLiveData().getValue());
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

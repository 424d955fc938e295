package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.qr.QrApiResponseModel;
import ua.renlalix.ap24v6.services.scanner.BaseScannerViewModel;
import ua.renlalix.ap24v6.services.scanner.ScannerFragment;
import ua.renlalix.core.navigation.ClearAll;

/** A scanned QR payment code: the bank says what it pays, and the scanner opens that service. */
@RunWith(RobolectricTestRunner.class)
public class QrPaymentTest {

    @Before
    public void startServer() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
    }

    static BaseScannerViewModel scanner() {
        BaseScannerViewModel scanner = new BaseScannerViewModel(null, null);
        scanner.scannerSourceUsage = ScannerFragment.ScannerUsage.MAIN;
        scanner.initScanProcessing();
        return scanner;
    }

    @Test
    public void paymentCodeOpensThePaymentAndOtherCodesGoBack() throws Exception {
        BaseScannerViewModel scanner = scanner();
        scanner.pushItem("BCD\n002\n1\nUCT\n\nKyivteploenergo\nUA213052990000026001234567890\nUAH1250.50\n40538421\n\n\n"
                + "Heating, account 1234567\n", false);
        QrApiResponseModel payment = TransferTest.await("payment", () -> scanner.getScannedApiResponseData().getValue());
        assertEquals("requisites", payment.getServiceId());
        assertEquals("Payment to Kyivteploenergo", payment.getDescription());
        Map<?, ?> data = (Map<?, ?>) payment.getServiceData();
        assertEquals("UA213052990000026001234567890", data.get("iban"));
        assertEquals("1250.50", data.get("amount"));

        BaseScannerViewModel other = scanner();
        other.pushItem("just some text", false);
        assertEquals(ClearAll.INSTANCE, TransferTest.await("back", () -> other.getRouteData().getValue()));
    }
}

package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveFragment;
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketArchiveTicketFragment;
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketRefundPdfFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.shadows.ShadowDownloadManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.train.archive.ListItem;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveErrorItem;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order;

/**
 * The train ticket archive: a ticket bought through the screens is in it, its document, its return with the receipt;
 * an empty archive. The platform's PDF renderer is played by PdfPages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfPages.class)
public class TrainArchiveTest {

    static double balance(BankSession s, String cardId) throws Exception {
        JSONArray cards = s.call("GET", "cards", null).getJSONArray("data");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("id").equals(cardId)) return cards.getJSONObject(i).getDouble("balance");
        }
        throw new AssertionError("no card " + cardId);
    }

    /** The train tickets archive as the Flutter side opens it (redirect archive_tickets_train), at the order of 092L. */
    static ServicesActivity archiveWith092L() throws Exception {
        ServicesActivity archive = BankSession.openService("archive_tickets_train", null);
        BankSession.await("the order", () -> BankSession.shown(archive, TrainTicketsArchiveFragment.class) != null
                && BankSession.findText(archive.getWindow().getDecorView(), "092L") != null);
        return archive;
    }

    /** The ticket of seat 17 from the archive: its order, then the ticket in it. */
    static ServicesActivity ticketOfSeat17() throws Exception {
        ServicesActivity archive = archiveWith092L();
        TravelSession.tapText(archive, "092L");
        BankSession.await("the order's tickets", () -> BankSession.findText(archive.getWindow().getDecorView(), "Seat 17") != null);
        TravelSession.tapText(archive, "Seat 17");
        BankSession.await("the ticket", () -> BankSession.shown(archive, TrainTicketArchiveTicketFragment.class) != null);
        return archive;
    }

    @Test
    public void aBoughtTicketIsGivenBackFromTheArchiveWithItsReceipt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        double before = balance(bank, "100001");
        TrainTicketsTest.buySeats(bank, "17");

        ServicesActivity ticket = ticketOfSeat17();
        assertTrue(TravelSession.shows(ticket, "Car 1, Seat 17 (Platzkart)", "420.50 UAH", "Completed"));

        // Its document, fetched by the device's download manager (played here) from the address the server gives. A
        // download that fails says so (once its message has gone, the document is asked for again).
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        TravelSession.tap(ticket.findViewById(R.id.bDownload));
        BankSession.await("the download", () -> shadowOf(downloads).getRequestCount() > 0);
        ShadowDownloadManager.ShadowRequest failed = shadowOf(shadowOf(downloads).getRequest(0));
        failed.setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, failed.getId()));
        String failure = app.getString(R.string.file_failed_to_load);
        BankSession.await("the failure told", () -> BankSession.findText(ticket.getWindow().getDecorView(), failure) != null);
        BankSession.await("its message gone", () -> BankSession.findText(ticket.getWindow().getDecorView(), failure) == null);
        TravelSession.tap(ticket.findViewById(R.id.bDownload));
        BankSession.await("the download again", () -> shadowOf(downloads).getRequestCount() > 1);
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1));
        File document = new File(download.getDestination().getPath());
        try (InputStream in = new URL(download.getUri().toString()).openStream()) {
            Files.copy(in, document.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getId()));
        BankSession.await("the document downloaded", () -> BankSession.findText(ticket.getWindow().getDecorView(),
                "The document has been downloaded") != null);
        assertTrue(new String(Files.readAllBytes(document.toPath()), StandardCharsets.ISO_8859_1).contains("seat 17"));

        // Given back once its return is confirmed (after the message of the download, which lies over the screen's foot,
        // has gone): the price is back on the card.
        BankSession.await("the message gone", () -> BankSession.findText(ticket.getWindow().getDecorView(),
                "The document has been downloaded") == null);
        TravelSession.tap(ticket.findViewById(R.id.bRefund));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(BankSession.findText(confirm.getWindow().getDecorView(), "Return ticket") != null);
        BankSession.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        BankSession.await("the ticket returned", () -> !ticket.findViewById(R.id.bRefund).isShown());
        assertEquals(before, balance(bank, "100001"), 0.001);

        // In the archive the ticket is returned, with the return's receipt (a PDF the app fetches into its cache).
        ServicesActivity returned = ticketOfSeat17();
        BankSession.await("the return", () -> BankSession.findText(returned.getWindow().getDecorView(), "Returned") != null);
        // With the card it was paid from.
        assertTrue(BankSession.texts(returned.getWindow().getDecorView()).toString(), TravelSession.shows(returned, "Card **5678"));
        TravelSession.tap(returned.findViewById(R.id.bDownloadRefundReceipt));
        BankSession.await("the receipt", () -> BankSession.shown(returned, TrainTicketRefundPdfFragment.class) != null);
        File[] receipts = app.getCacheDir().listFiles((dir, name) -> name.startsWith("refund_receipt_"));
        assertEquals(1, receipts.length);
        assertTrue(new String(Files.readAllBytes(receipts[0].toPath()), StandardCharsets.ISO_8859_1).contains("Refund receipt R"));
    }
}

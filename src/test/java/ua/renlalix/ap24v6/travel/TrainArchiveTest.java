package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import ua.renlalix.core.utils.ImageFileUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dynamic.components.elements.otp.SectionsEditTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.List;
import kotlin.Pair;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.train.archive.ListItem;
import ua.renlalix.ap24v6.services.train.archive.TicketStatus;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveErrorItem;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchiveViewModel;
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedViewModel;
import ua.renlalix.ap24v6.services.train.archive_ticket.TicketState;
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketsArchiveTicketPageViewModel;
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean;
import ua.renlalix.ap24v6.services.train.passenger.PassengerRoute;
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentViewModel;
import ua.renlalix.ap24v6.services.train.start.PurchaseAction;
import ua.renlalix.confirm.activity.ConfirmActivity;
import ua.renlalix.confirmcore.sms.SmsFormFragment;
import ua.renlalix.p24core.cards.ui.CardInfo2;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;

/** The train ticket archive: a paid order in it, its ticket page, the ticket given back. */
@RunWith(RobolectricTestRunner.class)
public class TrainArchiveTest {

    static double balance(BankSession s, String cardId) throws Exception {
        JSONArray cards = s.call("GET", "cards", null).getJSONArray("data");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("id").equals(cardId)) return cards.getJSONObject(i).getDouble("balance");
        }
        throw new AssertionError("no card " + cardId);
    }

    static Fragment shown(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.masterFrame) return f;
        }
        return null;
    }

    /** Seat 17 booked and paid from card 100001: the payment's confirmation screen takes the SMS code, its result goes back. */
    static Pair<Order, String> paidSeat17(BankSession s) throws Exception {
        PassengerRoute booked = TrainTicketsTest.bookSeat17();
        TrainTicketsBookingOneWayBean booking = booked.getPaymentData().getBookingOneWay();
        assertEquals(420.5, booking.getOrders().get(0).getSum(), 0.001);
        assertEquals("Petrenko", booking.getOrdersDetails().get(0).getTickets().get(0).getPassenger().getName());
        TrainTicketsPaymentViewModel payment = new TrainTicketsPaymentViewModel(booked.getPaymentData(), SessionDataProvider.getInstance());
        FragmentActivity host = TravelSession.hostWithRestoredSession(payment, () -> { }, false);
        CardInfo2 card = new CardInfo2("4149499912345678", "12/28", null, "100001", "Petrenko Ivan", "Universal", null,
                "4149 **** **** 5678", null, true, null, false, false);
        payment.makePayment(TrainTicketsTest.field("client@mail.example"), TrainTicketsTest.field(card), card, false);
        BankSession.await("the confirmation screen", () -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ConfirmActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity confirm = Robolectric.buildActivity(ConfirmActivity.class, asked.intent).setup().get();
        BankSession.await("the SMS form", () -> shown(confirm) instanceof SmsFormFragment);
        JSONArray sms = s.call("GET", "../sms-outbox", null).getJSONArray("messages");
        ((SectionsEditTextView) confirm.findViewById(R.id.etOtp)).setValue(sms.getJSONObject(sms.length() - 1).getString("code"));
        BankSession.await("the confirmation closed", confirm::isFinishing);
        shadowOf(host).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        BankSession.await("the archive opened", () -> payment.getOpenArchiveData().getValue() != null);
        return payment.getOpenArchiveData().getValue();
    }

    static List<Order> orders(TrainTicketsArchiveViewModel archive) {
        List<Order> out = new ArrayList<>();
        if (archive.getArchiveData().getValue() != null) {
            for (ListItem item : archive.getArchiveData().getValue()) if (item instanceof Order) out.add((Order) item);
        }
        return out;
    }

    @Test
    public void aPaidTicketIsInTheArchiveAndCanBeGivenBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        double before = balance(s, "100001");
        Pair<Order, String> paid = paidSeat17(s);
        assertEquals(before - 420.50, balance(s, "100001"), 0.001);

        // The archive's order screen waits for the payment's tickets.
        TrainTicketsArchiveDetailedViewModel detailed = new TrainTicketsArchiveDetailedViewModel(paid.getFirst(), paid.getSecond(),
                ServiceLocator.trainTicketsRepository());
        detailed.checkTicketStatus();
        BankSession.await("the tickets bought", () -> detailed.getTicketStateData().getValue() == TicketStatus.BOUGHT);
        assertEquals("17", detailed.getOrderData().getValue().get(0).getTickets().get(0).getSeat().getNumber());

        // The archive list holds the order.
        TrainTicketsArchiveViewModel archive = new TrainTicketsArchiveViewModel(PurchaseAction.PURCHASE, "No tickets");
        TravelSession.hostWithRestoredSession(archive, archive::init);
        BankSession.await("the archive", () -> !orders(archive).isEmpty());
        Order order = orders(archive).get(0);
        assertEquals("091K", order.getTrains().get(0).getNumber());
        assertEquals(4, order.getTickets().get(0).getState());

        // Its ticket page offers the document and the return.
        TrainTicketsArchiveTicketPageViewModel page = new TrainTicketsArchiveTicketPageViewModel(order, 0, 0xff000000, 0xffffffff,
                0xff888888, ServiceLocator.trainTicketsRepository());
        page.onViewCreated();
        assertTrue(page.getButtonsVisibilityData().getValue().getSecond());
        assertTrue(page.getButtonsVisibilityData().getValue().getThird());

        // Its document, fetched by the device's download manager (played here) from the address the server gives.
        page.onDownloadClick();
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        BankSession.await("the download", () -> shadowOf(downloads).getRequestCount() > 0);
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1));
        try (InputStream in = new URL(download.getUri().toString()).openStream()) {
            Files.copy(in, new File(download.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getId()));
        BankSession.await("the document downloaded", () -> page.getPdfFileOpenData().getValue() != null);
        File document = new File(ImageFileUtils.getImageDirectory(), page.getPdfFileOpenData().getValue());
        assertTrue(new String(Files.readAllBytes(document.toPath()), StandardCharsets.ISO_8859_1).contains("seat 17"));
        // (TrainTicketDetailActivity would draw it with the platform's PdfRenderer, which Robolectric lacks.)

        // The ticket given back, its price is back on the card.
        page.onRefundClick();
        BankSession.await("the ticket returning", () -> page.getTicketStateData().getValue().getSecond() == TicketState.REFUNDING);
        assertFalse(page.getButtonsVisibilityData().getValue().getThird());
        assertEquals(before, balance(s, "100001"), 0.001);
    }

    /** The message the archive shows in place of orders, "" when none. */
    static String message(TrainTicketsArchiveViewModel archive) {
        if (archive.getArchiveData().getValue() == null) return "";
        for (ListItem item : archive.getArchiveData().getValue()) {
            if (item instanceof TrainTicketsArchiveErrorItem) return ((TrainTicketsArchiveErrorItem) item).getText();
        }
        return "";
    }

    static String monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void anEmptyArchiveNamesThePeriodSearchedThenSearchesTheOneBefore() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        TrainTicketsArchiveViewModel archive = new TrainTicketsArchiveViewModel(PurchaseAction.PURCHASE, "No tickets");
        TravelSession.hostWithRestoredSession(archive, archive::init);
        BankSession.await("the message", () -> !message(archive).isEmpty());
        assertEquals("No tickets\n" + monthsAgo(0) + " - " + monthsAgo(3), message(archive));
        assertTrue(orders(archive).isEmpty());

        archive.onLoadMore(false);
        BankSession.await("the earlier period", () -> !message(archive).startsWith("No tickets\n" + monthsAgo(0)));
        assertEquals("No tickets\n" + monthsAgo(3) + " - " + monthsAgo(6), message(archive));
    }
}

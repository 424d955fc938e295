package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment;
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceFragment;
import ua.renlalix.p24core.cards.ui.adapters.CardPagerAdapter;

/** Transfers by phone, from the card-to-card transfer form's phone book button (redirect transfer_to_card). */
@RunWith(RobolectricTestRunner.class)
public class PhoneTransferTest {

    /** The phone's contacts (the system's contacts provider, which the host lacks): id, name, number. */
    public static class PhoneBook extends ContentProvider {
        static final String[][] CONTACTS = {{"1", "Olena Bondar", "+380671112233"}, {"2", "Taras Melnyk", "050 765 43 21"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            for (String[] c : CONTACTS) rows.addRow(phones ? new Object[] {Long.parseLong(c[0]), c[2]} : new Object[] {Long.parseLong(c[0]), c[1], null});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void enablesTransfersToThePhoneFromTheForm() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        // The phone book button of the receiver's field: transfers by phone are off, so the app offers to turn them on.
        FragmentActivity services = BankSession.openService("transfer_to_card", null);
        openPhoneBook(Payments.shown(services, P2pFragment.class).getView());
        EnableServiceFragment enable = Payments.shown(services, EnableServiceFragment.class);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("+380 50 123 45 67"));

        // The card chosen for it becomes the default one; then the phone book opens with each contact's bank.
        Payments.pick(enable.getView().findViewById(R.id.cardFrom), "Gold");
        Payments.press(enable.getView(), R.id.btnNext);
        Payments.shown(services, ContactsFragment.class);
        BankSession.await("the contacts with their banks", () -> Payments.screen(services).contains("Olena Bondar")
                && Payments.screen(services).contains("Other banks"));
        JSONObject gold = bank.call("GET", "cards", null).getJSONArray("data").getJSONObject(1);
        assertTrue(gold.toString(), gold.getString("id").equals("100002") && gold.getBoolean("def"));
        assertTrue(bank.call("POST", "p2mUsers", new JSONObject().put("action", "getP2MFlag")).toString(),
                bank.call("POST", "p2mUsers", new JSONObject().put("action", "getP2MFlag")).toString().contains("\"transferEnable\":true"));
    }

    /** Swipes the receiver's field to its typed-number page and taps its phone book button. */
    static void openPhoneBook(View form) {
        ViewPager pager = form.findViewById(R.id.cardToView).findViewById(R.id.viewPager);
        for (Map.Entry<Integer, View> page : ((CardPagerAdapter) pager.getAdapter()).getViewCache().entrySet()) {
            if (page.getValue().findViewById(R.id.btnContacts) != null) pager.setCurrentItem(page.getKey(), false);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BankSession.tap(form.findViewById(R.id.cardToView).findViewById(R.id.btnContacts));
    }

    @Test
    public void transfersByPhoneToAnotherBank() throws Exception {
        BankSession bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        bank.call("POST", "p2mUsers", new JSONObject().put("action", "setP2MFlag").put("transferEnable", true).put("cardId", "100001"));

        // Transfers by phone are on: the phone book opens at once; a contact of another bank, saved in the local form
        // (050 ...), goes back to the form.
        FragmentActivity services = BankSession.openService("transfer_to_card", null);
        P2pFragment form = Payments.shown(services, P2pFragment.class);
        Payments.pick(form.getView().findViewById(R.id.cardFrom), "Universal");
        openPhoneBook(form.getView());
        Payments.shown(services, ContactsFragment.class);
        BankSession.await("the contacts", () -> Payments.screen(services).contains("Taras Melnyk"));
        Payments.tap(services.getWindow().getDecorView(), "Taras Melnyk");
        Payments.shown(services, P2pFragment.class);

        // Above the limit of one transfer: the bank's refusal is shown in its words and the form stays.
        BankSession.type(form.moneyView.getEditText(), "200000");
        Payments.press(form.getView(), R.id.bNext);
        Payments.read(services, "The amount is above the limit of 100000.00 UAH for one transfer");
        assertTrue(form.isResumed());
        BankSession.type(form.moneyView.getEditText(), "300");
        Payments.press(form.getView(), R.id.bNext);

        // The forecast names the phone and its bank; the money leaves the bank, so an SMS confirms it.
        Payments.shown(services, P2pDetailFragment.class);
        String shown = Payments.screen(services);
        assertTrue(shown, shown.contains("050 765 43 21") && shown.contains("ANOTHER BANK") && shown.contains("Commission for the sender, 5.00UAH"));
        assertTrue(Payments.pay(bank, services, true).contains("305.00UAH"));
        assertEquals(14945.75, Payments.balance(bank, "100001"), 0.001);

        // A phone of another bank typed key by key (no contact, so the app names no bank): the bank finds it itself.
        FragmentActivity again = BankSession.openService("transfer_to_card", null);
        P2pFragment typed = Payments.shown(again, P2pFragment.class);
        Payments.pick(typed.getView().findViewById(R.id.cardFrom), "Universal");
        BankSession.type(typed.getView().findViewById(R.id.cardToView).findViewById(R.id.edtCardNumber), "0675551234");
        BankSession.type(typed.moneyView.getEditText(), "100");
        Payments.press(typed.getView(), R.id.bNext);
        assertTrue(Payments.pay(bank, again, true).contains("105.00UAH"));
        assertEquals(14840.75, Payments.balance(bank, "100001"), 0.001);
    }
}

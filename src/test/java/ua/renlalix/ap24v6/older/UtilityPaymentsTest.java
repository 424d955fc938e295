package ua.renlalix.ap24v6.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ua.renlalix.ap24v6.BankSession.await;
import static ua.renlalix.ap24v6.BankSession.texts;
import static ua.renlalix.ap24v6.older.OlderScreens.open;
import static ua.renlalix.ap24v6.older.OlderScreens.shown;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.apcore.dialogs.ConfirmDialog;
import ua.renlalix.ap24.beta.fragments.bplan.BplanRootFragment;
import ua.renlalix.ap24.beta.fragments.bplan.BplanTemplateDetFragment;
import ua.renlalix.ap24.beta.fragments.bplan.BplanTemplatesFragment;
import ua.renlalix.ap24.beta.fragments.bplan.ConfirmPaymentFragment;
import ua.renlalix.ap24.beta.fragments.bplan.SearchServiceFragment;
import ua.renlalix.ap24.beta.fragments.bplan.StatusPayFragment;
import ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments.SelectedServiceDynamicViewsFragment;
import ua.renlalix.ap24.beta.fragments.bplan.views.SimpleEditPropertyView;
import ua.renlalix.ap24.beta.fragments.s.d.ContentFragment;
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder;

/** The utility payments (bplan): the root menu's templates, the communal account, a payment to a found recipient. */
@RunWith(RobolectricTestRunner.class)
public class UtilityPaymentsTest {

    private BankSession session;

    @Before
    public void logIn() throws Exception {
        session = BankSession.start(RuntimeEnvironment.getApplication());
    }

    /** Root menu → templates: the addresses' templates grouped under each address, the others under their own group. */
    @Test
    public void rootMenuOpensTemplatesGroupedByAddress() throws Exception {
        FragmentEnvironment host = open(BplanRootFragment.class, null);
        assertNotNull(shown(host, BplanRootFragment.class));
        BankSession.tap(host.findViewById(R.id.llRestorePass));
        await("the templates screen", () -> shown(host, BplanTemplatesFragment.class) != null);

        ExpandableListView list = shown(host, BplanTemplatesFragment.class).getView().findViewById(R.id.listTempl);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            rows.add(texts(adapter.getGroupView(g, true, null, list)).get(0));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                rows.add(String.join(" | ", texts(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list))));
            }
        }
        String all = String.join("\n", rows);
        assertEquals(all, 2, adapter.getGroupCount());
        assertEquals("Kyiv, Khreshchatyk St, 1, fl. 5", rows.get(0));
        assertTrue(all, rows.get(1).contains("Kyivvodokanal") && rows.get(1).contains("1234567"));
        assertTrue(all, rows.get(2).contains("Kyivgaz") && rows.get(2).contains("Gas supply"));
        assertEquals(host.getString(R.string.other_templates), rows.get(3));
        assertTrue(all, rows.get(4).contains("Kyiv electricity") && rows.get(4).contains("5550001"));
    }

    /** A long press on a template asks, then deletes it (its details not opened): gone from its group and from the server's addresses. */
    @Test
    public void longPressDeletesTemplate() throws Exception {
        FragmentEnvironment host = open(BplanRootFragment.class, null);
        BankSession.tap(host.findViewById(R.id.llRestorePass));
        await("the templates screen", () -> shown(host, BplanTemplatesFragment.class) != null);
        ExpandableListView list = shown(host, BplanTemplatesFragment.class).getView().findViewById(R.id.listTempl);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        BankSession.longPress(template(list, "Kyivgaz"));
        ConfirmDialog ask = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog d) ask = d;
        }
        BankSession.tap(((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await("the template deleted", () -> adapter.getChildrenCount(0) == 1);
        assertTrue(texts(adapter.getChildView(0, 0, true, null, list)).contains("Kyivvodokanal"));
        assertEquals(host.getString(R.string.template_deleted_successfully), OlderScreens.shownMessage());
        // The long press is no tap: the template's details did not open as well.
        assertNull(shown(host, BplanTemplateDetFragment.class));
        JSONObject left = session.call("GET", "bplan?groupMethod=biplan&method=getAddresses", null);
        assertEquals(1, left.getJSONObject("response").getJSONObject("data").getJSONArray("data")
                .getJSONObject(0).getJSONArray("services").length());
    }

    /** A template's details, then "pay": the service form opens with the template's account filled in and fixed. */
    @Test
    public void templateDetailsOpenItsPaymentForm() throws Exception {
        FragmentEnvironment host = open(BplanRootFragment.class, null);
        BankSession.tap(host.findViewById(R.id.llRestorePass));
        await("the templates screen", () -> shown(host, BplanTemplatesFragment.class) != null);
        ExpandableListView list = shown(host, BplanTemplatesFragment.class).getView().findViewById(R.id.listTempl);
        BankSession.tap(template(list, "Kyiv electricity"));
        await("the template's details", () -> shown(host, BplanTemplateDetFragment.class) != null);
        View details = shown(host, BplanTemplateDetFragment.class).getView();
        assertEquals("5550001", ((TextView) details.findViewById(R.id.detLs)).getText().toString());

        BankSession.tap(details.findViewById(R.id.checkout));
        await("the service form", () -> shown(host, SelectedServiceDynamicViewsFragment.class) != null
                && field(shown(host, SelectedServiceDynamicViewsFragment.class).getView(), "ls") != null);
        SimpleEditPropertyView ls = field(shown(host, SelectedServiceDynamicViewsFragment.class).getView(), "ls");
        assertEquals("5550001", ls.getProperty());
        assertNull(ls.getEtProp().getKeyListener());
    }

    /** The template row on screen that shows [text]: the row's view that takes the tap. */
    private static View template(ExpandableListView list, String text) {
        View row = BankSession.findText(list, text);
        while (row.getId() != R.id.llTemplate) row = (View) row.getParent();
        return row;
    }

    /** The communal account lists the client's addresses. */
    @Test
    public void communalAccountListsAddresses() throws Exception {
        FragmentEnvironment host = open(ContentFragment.class, null);
        ListView list = (ListView) shown(host, ContentFragment.class).getView();
        await("the addresses", () -> list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("Kyiv, Khreshchatyk St, 1, fl. 5", adapter.getItem(0));
    }

    /**
     * The app's card list, as the Flutter side hands it over after log-in (what FlutterSyncCardsMethod passes on:
     * the server's answer to "cards"); the older screens pick their card from it.
     */
    private void loadAppCards() throws Exception {
        session.syncCards(RuntimeEnvironment.getApplication());
        await("the app's cards", () -> !CardRepositoryHolder.get().getCards2().isEmpty());
    }

    /** The card's balance as the server holds it (card/info, in the session). */
    private double balance(String cardId) throws Exception {
        return Double.parseDouble(session.call("GET", "card/info?cardId=" + cardId, null).getString("balance"));
    }

    /** The form field of the property named key (the views are tagged with it). */
    private static SimpleEditPropertyView field(View root, String key) {
        if (root instanceof SimpleEditPropertyView p && key.equals(p.getTag(R.id.bplan_key))) return p;
        if (root instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                SimpleEditPropertyView found = field(g.getChildAt(k), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the form of a recipient's service to its confirmation screen: the account and amount typed, "next". */
    private static ConfirmPaymentFragment fillForm(FragmentEnvironment host, String ls, String sum) throws Exception {
        await("the service form", () -> shown(host, SelectedServiceDynamicViewsFragment.class) != null
                && field(shown(host, SelectedServiceDynamicViewsFragment.class).getView(), "sum") != null);
        View form = shown(host, SelectedServiceDynamicViewsFragment.class).getView();
        BankSession.type(field(form, "ls").getEtProp(), ls);
        BankSession.type(field(form, "sum").getEtProp(), sum);
        BankSession.tap(form.findViewById(R.id.btnBplanNext));
        await("the confirmation", () -> shown(host, ConfirmPaymentFragment.class) != null);
        return shown(host, ConfirmPaymentFragment.class);
    }

    /** Search a recipient → its config and service form → pay → confirm with the password → status; the card pays amount and fee. */
    @Test
    public void payFoundRecipientFromCard() throws Exception {
        loadAppCards();
        FragmentEnvironment host = open(SearchServiceFragment.class, null);
        BankSession.type(host.findViewById(R.id.ap24_communal_search_et_search), "gaz");
        BankSession.tap(host.findViewById(R.id.ap24_communal_search_iv_search));
        ListView found = host.findViewById(R.id.lvBplanReceivers);
        await("the found recipients", () -> found.getAdapter().getCount() > 0);
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(texts(found.getAdapter().getView(0, null, found)).contains("Kyivgaz"));
        BankSession.tap(found.getChildAt(0));

        ConfirmPaymentFragment confirm = fillForm(host, "7654321", "150.50");
        View view = confirm.getView();
        assertEquals("150.5", ((TextView) view.findViewById(R.id.fragment_confirm_bplan_tv_amt)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tvFee)).getText().toString().startsWith("3.00"));
        BankSession.type(view.findViewById(R.id.fragment_confirm_bplan_et_pass), "Qwerty123");
        BankSession.tap(view.findViewById(R.id.fragment_confirm_bplan_btn_next));
        await("the payment status", () -> shown(host, StatusPayFragment.class) != null);

        View status = shown(host, StatusPayFragment.class).getView();
        assertEquals("153.50", ((TextView) status.findViewById(R.id.bplan_pay_status_tv_amt)).getText().toString());
        assertTrue(((TextView) status.findViewById(R.id.tvDescription)).getText().toString().endsWith("gas supply"));
        assertEquals(15250.75 - 153.50, balance("100001"), 0.001);
    }

    /** A wrong password is refused with the server's message; the client stays on the confirmation and nothing is paid. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        loadAppCards();
        FragmentEnvironment host = open(BplanRootFragment.class, null);
        SearchServiceFragment.getBplanCompanyConfig(host, 1001);
        ConfirmPaymentFragment confirm = fillForm(host, "1234567", "20");
        BankSession.type(confirm.getView().findViewById(R.id.fragment_confirm_bplan_et_pass), "wrong");
        BankSession.tap(confirm.getView().findViewById(R.id.fragment_confirm_bplan_btn_next));
        await("the refusal", () -> !OlderScreens.shownMessage().isEmpty());
        assertEquals("Wrong password", OlderScreens.shownMessage());
        assertNotNull(shown(host, ConfirmPaymentFragment.class));
        assertEquals(15250.75, balance("100001"), 0.001);
    }

    /** The password sent by its keyboard's key pays as "next" does. */
    @Test
    public void passwordSentByItsKeyboardPays() throws Exception {
        loadAppCards();
        FragmentEnvironment host = open(BplanRootFragment.class, null);
        SearchServiceFragment.getBplanCompanyConfig(host, 1001);
        ConfirmPaymentFragment confirm = fillForm(host, "1234567", "20");
        EditText password = confirm.getView().findViewById(R.id.fragment_confirm_bplan_et_pass);
        BankSession.type(password, "Qwerty123");
        BankSession.pressAction(password);
        await("the payment status", () -> shown(host, StatusPayFragment.class) != null);
        String paid = ((TextView) shown(host, StatusPayFragment.class).getView().findViewById(R.id.bplan_pay_status_tv_amt)).getText().toString();
        assertEquals(15250.75 - Double.parseDouble(paid), balance("100001"), 0.001);
    }

    /** An amount of zero is refused at "next" with the server's message; no confirmation opens. */
    @Test
    public void zeroAmountIsRefused() throws Exception {
        FragmentEnvironment host = open(BplanRootFragment.class, null);
        SearchServiceFragment.getBplanCompanyConfig(host, 1003);
        await("the service form", () -> shown(host, SelectedServiceDynamicViewsFragment.class) != null
                && field(shown(host, SelectedServiceDynamicViewsFragment.class).getView(), "sum") != null);
        View form = shown(host, SelectedServiceDynamicViewsFragment.class).getView();
        BankSession.type(field(form, "ls").getEtProp(), "5550001");
        BankSession.type(field(form, "sum").getEtProp(), "0");
        BankSession.tap(form.findViewById(R.id.btnBplanNext));
        await("the refusal", () -> !OlderScreens.shownMessage().isEmpty());
        assertEquals("The amount must be above zero", OlderScreens.shownMessage());
        assertEquals(null, shown(host, ConfirmPaymentFragment.class));
    }
}

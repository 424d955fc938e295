package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.templates.TemplateType;
import ua.renlalix.ap24v6.services.templates.TemplatesFragment;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.services.transfer.P2p;
import ua.renlalix.core.navigation.Navigator;

/** The payment templates: the list of a payment kind, as the payment screens' header opens it. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    static TemplatesFragment templates(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemplatesFragment) return (TemplatesFragment) f;
        }
        return null;
    }

    @Test
    public void aKindsTemplatesAreListedAndADeletedOneLeavesTheListAndTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        FragmentActivity activity = WalletTest.open(app, "card_list", null);
        new Navigator(activity, activity.getSupportFragmentManager(), ua.renlalix.ap24.R.id.mainFrame, null)
                .navigateTo(P2p.allT, new TemplatesFragment.InputModel(TemplateType.P2P, true), null, null, null);
        BankSession.await("the templates", () -> templates(activity) != null && templates(activity).getView() != null
                && BankSession.findText(templates(activity).getView(), "Rent") != null);
        TemplatesFragment screen = templates(activity);
        // The client's transfer templates from the server (paymenttemplates/getalltemplates), under the kind's
        // subtitle; the templates of other kinds (the mobile top-up) are not in this list.
        List<String> texts = BankSession.texts(screen.getView());
        assertTrue(texts.toString(), texts.contains("Transfers"));
        assertFalse(texts.toString(), texts.contains("Mobile top-up"));
        Template rent = screen.getViewModel().getTemplatesListLiveData().getValue().getSecond().get(0);
        assertEquals("Rent", rent.getName());

        screen.getViewModel().deleteTemplate(rent);
        // The server drops it (paymenttemplates/delete) and the list, read from the app's store, no longer shows it.
        BankSession.await("the template gone", () -> BankSession.findText(screen.getView(), "Rent") == null);
        String left = bank.callText("GET", "paymenttemplates/getalltemplates", null);
        assertFalse(left, left.contains("Rent"));
        assertTrue(left, left.contains("Mobile top-up"));
    }
}

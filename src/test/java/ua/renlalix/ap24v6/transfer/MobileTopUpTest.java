package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailFragment;
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment;
import ua.renlalix.ap24v6.services.templates.TemplatesFragment;
import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateFragment;
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

/**
 * Mobile top-up (redirect pay_mob): the number and sum, the forecast, the SMS-confirmed payment and its result; the
 * templates that the payments leave, through the form's "All templates".
 */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTest {

    private BankSession bank;

    /** Tops up [number] (after +380) by [amount] from the Universal card; the result screen's texts. */
    private String topUp(String number, String amount) throws Exception {
        FragmentActivity services = BankSession.openService("pay_mob", null);
        View root = Payments.shown(services, MobiPayFragment.class).getView();
        templatesShown(root);
        Payments.pick(root.findViewById(R.id.cardsComponentView), "Universal");
        BankSession.type(((PhoneComponentView) root.findViewById(R.id.phoneComponent)).getEditText(), number);
        BankSession.type(((MoneyComponentViewImpl) root.findViewById(R.id.moneyView)).getEditText(), amount);
        Payments.press(root, R.id.bNext);
        MobiPayDetailFragment forecast = Payments.shown(services, MobiPayDetailFragment.class);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("+380" + number));
        List<Intent> confirmations = Payments.confirmations();
        Payments.press(forecast.getView(), R.id.bNext);
        Payments.confirmBySms(bank, services, confirmations);
        View result = Payments.shown(services, PaymentBundleFragment.class).getView();
        BankSession.await("the result", () -> BankSession.texts(result).contains("Payment successful"));
        return Payments.screen(services);
    }

    /** Waits, as a user does, for the form's templates header, which moves the fields below it down once it shows. */
    private static void templatesShown(View form) throws InterruptedException {
        RecyclerView header = form.findViewById(R.id.rvHeaderTemplates);
        BankSession.await("the templates' header", () -> header.getChildCount() > 0);
    }

    /** The row of the templates' list that shows [text]. */
    private static View row(Fragment list, String text) {
        View v = BankSession.findText(list.getView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Swipes the row of [list] that shows [text] to the left as a user does, until the buttons behind it show and stay
     * while the finger goes to them (ten looks, 200 ms); the row. Back from another screen, the list runs its search
     * again a moment later and binds its rows anew, shut: the finger then swipes the row again.
     */
    private static View swipeOpen(Fragment list, String text) throws InterruptedException {
        int[] looks = {0};
        BankSession.await("the buttons of " + text, () -> {
            View row = row(list, text), front = row.findViewById(R.id.rlTemplate);
            if (front.getTranslationX() == 0) BankSession.swipeLeft(row);
            looks[0] = front.getTranslationX() <= -row.findViewById(R.id.llContainer).getWidth() ? looks[0] + 1 : 0;
            return looks[0] > 10;
        });
        return row(list, text);
    }

    @Test
    public void topsUpTwoNumbersAndRefusesAShortOneAndTheirTemplatesAreRenamedAndDeleted() throws Exception {
        bank = BankSession.start(RuntimeEnvironment.getApplication());
        bank.syncCards(RuntimeEnvironment.getApplication());

        assertTrue(topUp("671234567", "50").contains("50.00UAH"));
        assertEquals(15200.75, Payments.balance(bank, "100001"), 0.001);
        assertTrue(topUp("501112233", "120").contains("120.00UAH"));
        assertEquals(15080.75, Payments.balance(bank, "100001"), 0.001);

        // A number a digit short: the field says so and the form stays. The form offers the UAH cards that can pay
        // (not Gold in USD, Euro, nor the deposit).
        FragmentActivity services = BankSession.openService("pay_mob", null);
        MobiPayFragment form = Payments.shown(services, MobiPayFragment.class);
        templatesShown(form.getView());
        Payments.pick(form.getView().findViewById(R.id.cardsComponentView), "Universal");
        String offered = Payments.offered(form.getView().findViewById(R.id.cardsComponentView));
        assertTrue(offered, offered.contains("Universal") && !offered.contains("Gold") && !offered.contains("Euro")
                && !offered.contains("Deposit"));
        PhoneComponentView phone = form.getView().findViewById(R.id.phoneComponent);
        BankSession.type(phone.getEditText(), "67123456");
        BankSession.type(((MoneyComponentViewImpl) form.getView().findViewById(R.id.moneyView)).getEditText(), "75");
        Payments.press(form.getView(), R.id.bNext);
        assertTrue(BankSession.texts(phone).contains("Incorrect value"));
        assertTrue(form.isResumed());
        assertEquals(15080.75, Payments.balance(bank, "100001"), 0.001);

        // Each number paid became a template (the stand-in makes one at a number's first top-up). All templates lists
        // the top-up's templates only (no transfer's "Rent").
        TemplateHeaderFragment header = Payments.shown(services, TemplateHeaderFragment.class);
        BankSession.await("the templates' header", () -> BankSession.texts(header.getView()).contains("All templates"));
        Payments.tap(header.getView(), "All templates");
        TemplatesFragment list = Payments.shown(services, TemplatesFragment.class);
        BankSession.await("the templates", () -> BankSession.texts(list.getView()).contains("Vodafone +380501112233"));
        assertTrue(BankSession.texts(list.getView()).contains("Kyivstar +380671234567"));
        assertFalse(BankSession.texts(list.getView()).contains("Rent"));

        // One renamed: a blank name is refused with the server's words and the screen stays; then "Mum".
        BankSession.tap(swipeOpen(list, "Kyivstar +380671234567").findViewById(R.id.rlEdit));
        EditTemplateFragment edit = Payments.shown(services, EditTemplateFragment.class);
        EditText name = edit.getView().findViewById(R.id.etTemplateName);
        BankSession.await("the template", () -> name.getText().toString().equals("Kyivstar +380671234567"));
        BankSession.type(name, "");
        Payments.press(edit.getView(), R.id.bSave);
        BankSession.await("the refusal", () -> Payments.screen(services).contains("The template needs a name"));
        assertTrue(edit.isResumed());
        // The refusal lies over Save until it goes.
        BankSession.await("the refusal gone", () -> !Payments.screen(services).contains("The template needs a name"));
        BankSession.type(name, "Mum");
        Payments.press(edit.getView(), R.id.bSave);
        BankSession.await("the list again", () -> list.isResumed() && BankSession.texts(list.getView()).contains("Mum"));

        // The other deleted: gone from the list and the server.
        BankSession.tap(swipeOpen(list, "Vodafone +380501112233").findViewById(R.id.rlRemove));
        BankSession.await("the template gone", () -> BankSession.findText(list.getView(), "Vodafone") == null);
        String left = bank.callText("GET", "paymenttemplates/getalltemplates", null);
        assertTrue(left, left.contains("\"Mum\"") && !left.contains("Vodafone") && !left.contains("Kyivstar +380"));

        // Chosen, it leads back to the form, whose header now lists it; its number fills the form and the amount left
        // there takes the focus, with no error under it; the form goes on to their forecast.
        BankSession.tap(row(list, "Mum").findViewById(R.id.rlTemplate));
        BankSession.await("the form", () -> form.isResumed() && BankSession.texts(form.getView()).contains("Mum"));
        EditText amount = ((MoneyComponentViewImpl) form.getView().findViewById(R.id.moneyView)).getEditText();
        BankSession.await("the template's number", () -> BankSession.texts(form.getView()).contains("67 123 45 67") && amount.hasFocus());
        assertFalse(BankSession.texts(form.getView()).toString(), BankSession.texts(form.getView()).contains("Incorrect value"));
        Payments.press(form.getView(), R.id.bNext);
        Payments.shown(services, MobiPayDetailFragment.class);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("+380671234567") && Payments.screen(services).contains("Pay 75.00UAH"));
    }

    /** The observers that the session store's state holds. */
    private static int sessionObservers() throws Exception {
        java.lang.reflect.Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        Object state = ((SessionStateStore) SessionDataProvider.getInstance()).stateLiveMediator();
        return ((androidx.arch.core.internal.SafeIterableMap<?, ?>) observers.get(state)).size();
    }

    @Test
    public void leavingTheFormEndsItsTemplatesHeaderSessionObserver() throws Exception {
        bank = BankSession.start(RuntimeEnvironment.getApplication());
        int before = sessionObservers();
        FragmentActivity services = BankSession.openService("pay_mob", null);
        Payments.shown(services, TemplateHeaderFragment.class);
        assertTrue(sessionObservers() > before);
        Payments.leave(services);
        assertEquals(before, sessionObservers());
    }
}

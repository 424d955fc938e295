package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.taxi.CallingTaxiFragment;
import ua.renlalix.ap24.beta.modules.taxi.CarInfoFragment;
import ua.renlalix.ap24.beta.modules.taxi.TaxiCloseFragment;
import ua.renlalix.ap24.beta.modules.taxi.TaxiGetStatusServise;
import ua.renlalix.ap24.beta.modules.taxi.TaxiOrderFragment;
import ua.renlalix.ap24v6.BankSession;

/** The taxi of the older screens: the order form asks the ride's price, orders it and waits for a car. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    private static TaxiOrderFragment form(FragmentActivity activity, String city, String from, String to) {
        TaxiOrderFragment form = ModulesSession.shown(activity, TaxiOrderFragment.class);
        List<EditText> inputs = views(form.getView(), EditText.class);
        BankSession.type(inputs.get(0), city);
        BankSession.type(inputs.get(1), from);
        BankSession.type(inputs.get(3), to);
        return form;
    }

    /**
     * The start of the order's status polling that the waiting screen asks of Android (from its progress task); the
     * services the app's start asked for (its analytics' session service) come before it.
     */
    private static Intent polling(Context app) throws InterruptedException {
        Intent[] started = new Intent[1];
        BankSession.await("status polling", () -> {
            for (Intent next; (next = shadowOf((Application) app).getNextStartedService()) != null; ) {
                if (TaxiGetStatusServise.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @org.junit.After
    public void leaveTheScreens() {
        ModulesSession.closeAll();
    }

    @Test
    public void orderATaxiAndACarComes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, TaxiOrderFragment.class, null);
        TaxiOrderFragment form = form(activity, "Kyiv", "Khreshchatyk St, 1", "Khoryva St, 10");
        Button order = views(form.getView(), Button.class).get(0);

        // The first tap asks the price of the ride (two points: 40.00 + 30.00).
        BankSession.tap(order);
        BankSession.await("price", () -> BankSession.texts(form.getView()).contains("Price: 70.00 UAH"));
        assertNull(ModulesSession.shown(activity, CallingTaxiFragment.class));

        // The next one orders it: the waiting screen shows the price and polls the order's status.
        BankSession.tap(order);
        BankSession.await("calling screen", () -> ModulesSession.shown(activity, CallingTaxiFragment.class) != null);
        CallingTaxiFragment calling = ModulesSession.shown(activity, CallingTaxiFragment.class);
        assertTrue(BankSession.texts(calling.getView()).contains("70.00"));

        Robolectric.buildService(TaxiGetStatusServise.class, polling(app)).create().startCommand(0, 1);
        BankSession.await("car found", () -> ModulesSession.shown(activity, CarInfoFragment.class) != null);
        assertTrue(BankSession.texts(ModulesSession.shown(activity, CarInfoFragment.class).getView())
                .contains("White Skoda Octavia AA 1234 BC is coming to Khreshchatyk St, 1"));
    }

    @Test
    public void aPriceRefusedByTheServerIsShownAndNothingIsOrdered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, TaxiOrderFragment.class, null);
        TaxiOrderFragment form = form(activity, "Atlantis", "Main St, 1", "Harbour, 2");
        Button order = views(form.getView(), Button.class).get(0);
        BankSession.tap(order);
        BankSession.await("refusal", () -> "There is no taxi service in Atlantis".equals(ModulesSession.message()));
        assertFalse(BankSession.texts(form.getView()).toString().contains("Price"));
        // Without a price the next tap, once the refusal is closed, asks it again rather than ordering.
        BankSession.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        BankSession.tap(order);
        BankSession.await("refusal again", () -> org.robolectric.shadows.ShadowAlertDialog.getShownDialogs().size() >= 2);
        assertNull(ModulesSession.shown(activity, CallingTaxiFragment.class));
    }

    @Test
    public void anOrderClosedWithoutACarCanBeOrderedAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, TaxiOrderFragment.class, null);
        TaxiOrderFragment form = form(activity, "Kharkiv", "Sumska St, 1", "Nauky Ave, 5");
        Button order = views(form.getView(), Button.class).get(0);
        BankSession.tap(order);
        BankSession.await("price", () -> BankSession.texts(form.getView()).contains("Price: 70.00 UAH"));
        BankSession.tap(order);
        BankSession.await("calling screen", () -> ModulesSession.shown(activity, CallingTaxiFragment.class) != null);
        Robolectric.buildService(TaxiGetStatusServise.class, polling(app)).create().startCommand(0, 1);
        BankSession.await("order closed", () -> ModulesSession.shown(activity, TaxiCloseFragment.class) != null);
        TaxiCloseFragment closed = ModulesSession.shown(activity, TaxiCloseFragment.class);
        assertTrue(BankSession.texts(closed.getView()).contains(app.getString(R.string.taxi_order_closed)));

        // Ordered again: the same ride at the same price, a new order waits for a car.
        Button again = null;
        for (Button b : views(closed.getView(), Button.class)) if (b.getText().toString().equals(app.getString(R.string.taxi_order_again))) again = b;
        BankSession.tap(again);
        BankSession.await("waiting again", () -> ModulesSession.shown(activity, CallingTaxiFragment.class) != null
                && ModulesSession.shown(activity, TaxiCloseFragment.class) == null);
        assertTrue(BankSession.texts(ModulesSession.shown(activity, CallingTaxiFragment.class).getView()).contains("70.00"));
    }
}

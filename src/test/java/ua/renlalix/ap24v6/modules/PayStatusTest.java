package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment;
import ua.renlalix.ap24.beta.modules.statusPay.model.P24Pair;
import ua.renlalix.ap24.beta.modules.taxi.TaxiOrderFragment;
import ua.renlalix.ap24v6.BankSession;

/** The result screen of a payment of the older screens, as the payments open it (CorePayStatusFragment.Builder). */
@RunWith(RobolectricTestRunner.class)
public class PayStatusTest {

    private static FragmentActivity paymentScreen(Context app) {
        return ModulesSession.open(app, TaxiOrderFragment.class, null);
    }

    @Test
    public void successShowsTheAmountAndTheDetailsAndBackGoesHome() {
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = paymentScreen(app);
        ArrayList<P24Pair> pairs = new ArrayList<>();
        pairs.add(new P24Pair("Train", "091K"));
        new CorePayStatusFragment.Builder().setDescription("Train ticket Kyiv - Lviv").setAmount("1234.5", "UAH")
                .setP24Pairs(pairs).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        CorePayStatusFragment status = ModulesSession.shown(activity, CorePayStatusFragment.class);
        assertNotNull(status);
        List<String> texts = BankSession.texts(status.getView());
        assertTrue(texts.toString(), texts.contains("1 234.5"));
        assertTrue(texts.contains("UAH"));
        assertTrue(texts.contains("Train ticket Kyiv - Lviv"));
        assertTrue(texts.contains("Train") && texts.contains("091K"));
        assertTrue(texts.contains(app.getString(R.string.thanks)));
        assertTrue(texts.contains(app.getString(R.string.pay_status_info)));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back after a payment goes home", activity.isFinishing());
    }

    @Test
    public void failureShowsTheErrorAndBackReturnsToTheForm() {
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = paymentScreen(app);
        new CorePayStatusFragment.Builder().setAmount("70", "UAH").setErrorMessage("Insufficient funds")
                .showWithStatus(activity, CorePayStatusFragment.PayStatus.fail);
        shadowOf(Looper.getMainLooper()).idle();
        CorePayStatusFragment status = ModulesSession.shown(activity, CorePayStatusFragment.class);
        assertNotNull(status);
        List<String> texts = BankSession.texts(status.getView());
        assertTrue(texts.toString(), texts.contains("Insufficient funds"));
        assertTrue(texts.contains(app.getString(R.string.exception)));
        assertFalse(texts.contains(app.getString(R.string.thanks)));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(ModulesSession.shown(activity, CorePayStatusFragment.class));
        assertNotNull(ModulesSession.shown(activity, TaxiOrderFragment.class));
    }

    @Test
    public void forcedBackAfterAFailureGoesHome() {
        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = paymentScreen(app);
        new CorePayStatusFragment.Builder().setErrorMessage("The ticket is sold").setForceBackPress(true)
                .showWithStatus(activity, CorePayStatusFragment.PayStatus.fail);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ModulesSession.shown(activity, CorePayStatusFragment.class));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

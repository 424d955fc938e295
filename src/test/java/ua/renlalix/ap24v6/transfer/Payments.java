package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import ua.renlalix.p24core.cards.ui.adapters.CardPagerAdapter;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import ua.renlalix.ap24.R;
import ua.renlalix.confirm.shared.ConfirmFrontController;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.cards.Screens;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment;
import ua.renlalix.ap24v6.services.transfer.P2pDetailFragment;

/** The payments' screens as the Flutter side opens them (host method redirect), and their views. */
final class Payments {

    private Payments() {
    }

    /** The fragment of [type] that [activity] shows, awaited. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        BankSession.await(type.getSimpleName(), () -> {
            T f = BankSession.shown(activity, type);
            found.set(f != null && f.isResumed() ? f : null);
            return found.get() != null;
        });
        return found.get();
    }

    /** The screen's texts. */
    static String screen(Activity activity) {
        return BankSession.texts(activity.getWindow().getDecorView()).toString();
    }

    /** Taps the clickable view that shows [text] under [root]. */
    static void tap(View root, String text) {
        View v = Screens.clickableWithText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + BankSession.texts(root));
        BankSession.tap(v);
    }

    /** Waits until [activity] shows [message], then until it has gone, as a user reads a snackbar over the screen's button. */
    static void read(Activity activity, String message) throws InterruptedException {
        BankSession.await(message, () -> screen(activity).contains(message));
        BankSession.await("\"" + message + "\" gone", () -> !screen(activity).contains(message));
    }

    /** Swipes the card view's pager to the card that shows [text] (its name, currency or number). */
    static void pick(View cards, String text) throws InterruptedException {
        ViewPager pager = cards.findViewById(ua.renlalix.ap24.R.id.viewPager);
        CardPagerAdapter adapter = (CardPagerAdapter) pager.getAdapter();
        BankSession.await("the card " + text, () -> {
            for (java.util.Map.Entry<Integer, View> page : adapter.getViewCache().entrySet()) {
                if (BankSession.texts(page.getValue()).contains(text)) {
                    pager.setCurrentItem(page.getKey(), false);
                    return true;
                }
            }
            return false;
        });
    }

    /** The texts of the cards that the card view offers, its pager swiped through every page and back. */
    static String offered(View cards) {
        ViewPager pager = cards.findViewById(ua.renlalix.ap24.R.id.viewPager);
        CardPagerAdapter adapter = (CardPagerAdapter) pager.getAdapter();
        int chosen = pager.getCurrentItem();
        StringBuilder texts = new StringBuilder();
        for (int page = 0; page < adapter.getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            texts.append(BankSession.texts(adapter.getViewCache().get(page)));
        }
        pager.setCurrentItem(chosen, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return texts.toString();
    }

    /** Taps the app's button [id] under [root] (a button component or a bottom button) after a user's second of reading. */
    static void press(View root, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View v = root.findViewById(id);
        if (v instanceof ua.renlalix.ap24v6.views.BottomButtonView b) v = b.getButton();
        if (v instanceof dynamic.components.elements.button.ButtonComponentViewImpl b) v = b.getButton();
        BankSession.tap(v);
    }

    /** The confirmation screens that the app starts from now on (ConfirmFrontController). */
    static List<Intent> confirmations() {
        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        return screens;
    }

    /** Opens the confirmation that [host] started, types the SMS code the stand-in sent and hands its result back. */
    static void confirmBySms(BankSession bank, Activity host, List<Intent> screens) throws Exception {
        BankSession.await("the confirmation", () -> !screens.isEmpty());
        bank.confirmBySms(host, screens.remove(0));
    }

    /** Pays the forecast shown (confirmed by SMS when the money leaves the bank); returns the screen's texts once it shows the result. */
    static String pay(BankSession bank, FragmentActivity services, boolean bySms) throws Exception {
        P2pDetailFragment forecast = shown(services, P2pDetailFragment.class);
        List<Intent> confirmations = confirmations();
        press(forecast.getView(), R.id.bNext);
        if (bySms) confirmBySms(bank, services, confirmations);
        PaymentBundleFragment result = shown(services, PaymentBundleFragment.class);
        BankSession.await("the result", () -> BankSession.texts(result.getView()).contains("Payment successful"));
        return screen(services);
    }

    /** The balance of the client's card [id] as the stand-in holds it now. */
    static double balance(BankSession bank, String id) throws Exception {
        JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
        for (int k = 0; k < cards.length(); k++) {
            if (cards.getJSONObject(k).getString("id").equals(id)) return cards.getJSONObject(k).getDouble("balance");
        }
        throw new AssertionError("no card " + id);
    }

    /** Leaves the form shown in [services] by Back, as a user does, and ends the finished screen, as the system does. */
    static void leave(FragmentActivity services) {
        services.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(services.isFinishing());
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(services);
        system.callActivityOnStop(services);
        system.callActivityOnDestroy(services);
    }
}

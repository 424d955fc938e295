package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.cards.Screens;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder;

/** The wallet (redirect card_list): the client's cards in their sections, a group of them, and its new order. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Opens a service as the Flutter redirects do: ServicesActivity with its deep-link name. */
    static FragmentActivity open(Context app, String service, String data) {
        Intent intent = new Intent(app, ServicesActivity.class)
                .putExtra("deepLinkDataKey", new DeepLinkData(service, data, null, false));
        return Robolectric.buildActivity(ServicesActivity.class, intent).setup().get();
    }

    static WalletFragment wallet(FragmentActivity activity) {
        return BankSession.shown(activity, WalletFragment.class);
    }

    /** The card ids in the order the server's card list gives them. */
    static List<String> serverOrder(BankSession bank) throws Exception {
        JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
        List<String> ids = new ArrayList<>();
        for (int k = 0; k < cards.length(); k++) ids.add(cards.getJSONObject(k).getString("id"));
        return ids;
    }

    /** A finger held on [view] (a long press), then moved by [dy] and lifted, dispatched from its window's root. */
    static void drag(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int k = 1; k <= 10; k++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * k / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void cardsShowAndAGroupsNewOrderReachesTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        FragmentActivity activity = BankSession.openService("card_list", null);
        BankSession.await("the wallet", () -> wallet(activity) != null);
        // The wallet asks for fresh cards; the Flutter side hands over the server's card list.
        bank.syncCards(app);
        RecyclerView sections = wallet(activity).getBinding().recyclerView;
        BankSession.await("the cards", () -> BankSession.findText(sections, "350.50EUR") != null);
        // The client's three cards are one group (one contract group) in the common section: its shown card, its
        // balance and the number of cards in it; the empty open banking and envelope sections follow.
        List<String> texts = BankSession.texts(sections);
        assertTrue(texts.toString(), texts.contains("Cards") && texts.contains("Euro") && texts.contains("3"));
        assertEquals(3, sections.getAdapter().getItemCount());
        // The wallet's tips over it, each read and closed as a user does.
        View decor = activity.getWindow().getDecorView();
        BankSession.await("the tip", () -> BankSession.findText(decor, "Understood") != null);
        for (View understood; (understood = BankSession.findText(decor, "Understood")) != null; ) {
            BankSession.tap(understood);
            View read = understood;
            BankSession.await("the next tip", () -> BankSession.findText(decor, "Understood") != read);
        }

        // The stand-in's log: only the client's sort sends an order.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(log, true));
        // The group opens its own screen: its cards in the server's order. Its arrow goes back: nothing sent, the
        // group's row shows the card it showed.
        leaveGroup(activity, openGroup(activity).getBindingOrNull().toolbar);
        WalletGroupFragment group = openGroup(activity);
        assertEquals(0, orders(log));
        RecyclerView cards = group.getBindingOrNull().recyclerView;
        assertTrue(BankSession.texts(group.getView()).contains("Related cards"));
        Toolbar toolbar = group.getBindingOrNull().toolbar;

        // Sort mode, "apply" with the order unchanged: nothing to send, sort mode ends.
        Screens.tapMenu(toolbar, R.id.sort);
        Screens.tapMenu(toolbar, R.id.sort_apply);
        BankSession.await("sort mode left", () -> toolbar.getMenu().findItem(R.id.sort) != null);
        assertEquals(List.of("100001", "100002", "100003", "100004"), serverOrder(bank));

        // Sort mode again: the first card held and dragged down past the second (its lower edge short of the list's,
        // where the list would scroll), then "apply".
        Screens.tapMenu(toolbar, R.id.sort);
        drag(cards.getChildAt(0), (cards.getChildAt(1).getTop() - cards.getChildAt(0).getTop()) * 1.5f);
        Screens.tapMenu(toolbar, R.id.sort_apply);
        BankSession.await("the new order at the server", () -> {
            try {
                return !serverOrder(bank).get(0).equals("100001");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(List.of("100002", "100001", "100003", "100004"), serverOrder(bank));
        // The card list comes back in that order.
        bank.syncCards(app);
        BankSession.await("the group in its new order", () -> cards.getChildCount() == 3
                && BankSession.texts(cards.getChildAt(0)).contains("Gold"));
        // The order is saved: no question to undo it comes over the screen. The group's order and the whole list's went.
        assertNull(Screens.overScreen(cards, app.getString(R.string.undo_sort)));
        assertEquals(2, orders(log));

        // Leaving by the arrow sends nothing more; nor does a hand-over while the group is open: one without two of
        // its cards (as after they are closed), then an empty one (as at a log-out), which closes the group.
        leaveGroup(activity, toolbar);
        Toolbar reopened = openGroup(activity).getBindingOrNull().toolbar;
        bank.syncCards(app, "100001", "100002");
        BankSession.await("the group with one card", () -> BankSession.shown(activity, WalletGroupFragment.class).getBindingOrNull().recyclerView.getChildCount() == 1);
        leaveGroup(activity, reopened);
        bank.syncCards(app);
        openGroup(activity);
        bank.syncCards(app, "100001", "100002", "100003", "100004");
        BankSession.await("the wallet without the group", () -> BankSession.shown(activity, WalletGroupFragment.class) == null
                && wallet(activity) != null && BankSession.findText(wallet(activity).getBinding().recyclerView, "Euro") == null);
        tapArrow(wallet(activity).getBinding().toolbar);
        BankSession.await("the wallet closed", activity::isFinishing);
        System.setOut(stdout);
        assertEquals(2, orders(log));
        assertEquals(List.of("100002", "100001", "100003", "100004"), serverOrder(bank));
    }

    @Test
    public void aGroupOpenedFromACardsScreenKeepsTheClientsOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        bank.syncCards(app);
        // The card screen of the group's shown card (Euro) opens its group; no wallet behind it.
        FragmentActivity activity = BankSession.openService("CardInfo.walletGroup", "{\"cardId\":\"100003\",\"groupCardId\":\"0\",\"fromCardInfo\":true}");
        WalletGroupFragment group = groupOfThree(activity);
        RecyclerView cards = group.getBindingOrNull().recyclerView;
        Toolbar toolbar = group.getBindingOrNull().toolbar;
        // Universal dragged below Gold, then Euro above Universal; applied.
        Screens.tapMenu(toolbar, R.id.sort);
        drag(row(cards, 0), (row(cards, 1).getTop() - row(cards, 0).getTop()) * 1.5f);
        drag(row(cards, 2), (row(cards, 1).getTop() - row(cards, 2).getTop()) * 1.5f);
        Screens.tapMenu(toolbar, R.id.sort_apply);
        BankSession.await("sort mode left", () -> toolbar.getMenu().findItem(R.id.sort) != null);
        assertEquals(List.of("100002", "100003", "100001", "100004"), serverOrder(bank));
        // The group and the app's card list (the one the native screens read) keep the client's order.
        List<String> names = List.of("Gold", "Euro", "Universal");
        assertEquals(names, List.of(0, 1, 2).stream()
                .map(k -> BankSession.texts(row(cards, k)).stream().filter(names::contains).findFirst().orElse("")).toList());
        assertEquals(serverOrder(bank), CardsServiceHolder.getCardsService().getCardsListLiveData().getValue().stream().map(CardModel::getId).toList());
    }

    /** The row at [position] of the group's list. */
    static View row(RecyclerView cards, int position) {
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the wallet's group (its shown card: Euro) and waits for the group's screen with its three cards. */
    static WalletGroupFragment openGroup(FragmentActivity activity) throws InterruptedException {
        BankSession.await("the group's row", () -> Screens.clickableWithText(wallet(activity).getBinding().recyclerView, "Euro") != null);
        BankSession.tap(Screens.clickableWithText(wallet(activity).getBinding().recyclerView, "Euro"));
        return groupOfThree(activity);
    }

    /** Waits for the group's screen with its three cards. */
    static WalletGroupFragment groupOfThree(FragmentActivity activity) throws InterruptedException {
        BankSession.await("the group's cards", () -> BankSession.shown(activity, WalletGroupFragment.class) != null
                && BankSession.shown(activity, WalletGroupFragment.class).getBindingOrNull().recyclerView.getChildCount() == 3);
        return BankSession.shown(activity, WalletGroupFragment.class);
    }

    /** Taps the group's arrow ([toolbar]'s) and waits for the wallet. */
    static void leaveGroup(FragmentActivity activity, Toolbar toolbar) throws InterruptedException {
        tapArrow(toolbar);
        BankSession.await("back on the wallet", () -> BankSession.shown(activity, WalletGroupFragment.class) == null && wallet(activity) != null);
    }

    /** The card orders the stand-in was sent (it logs each request it answers). */
    static long orders(ByteArrayOutputStream log) {
        return log.toString().lines().filter(line -> line.contains("card/setorder")).count();
    }

    /** Taps the arrow (the navigation button) of [toolbar]. */
    static void tapArrow(Toolbar toolbar) {
        for (int k = 0; k < toolbar.getChildCount(); k++) {
            if (toolbar.getChildAt(k) instanceof ImageButton arrow && arrow.getDrawable() == toolbar.getNavigationIcon()) BankSession.tap(arrow);
        }
    }
}

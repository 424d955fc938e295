package ua.renlalix.ap24v6.cards;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.Spinner;
import android.app.Activity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import org.json.JSONObject;
import ua.renlalix.ap24v6.BankSession;

/** Tapping the app's buttons and views by their text; the card settings the stand-in holds. */
public final class Screens {

    private Screens() {
    }

    /** Taps the app's button component [id] under [root], as a user does (its inner button). */
    public static void tapButton(View root, int id) {
        BankSession.tap(((ButtonComponentViewImpl) root.findViewById(id)).getButton());
    }

    /** Taps [spinner], then, in the list that drops down, the entry that shows [text]. */
    public static void choose(Spinner spinner, String text) throws InterruptedException {
        BankSession.tap(spinner);
        View[] entry = new View[1];
        BankSession.await("the entry " + text, () -> (entry[0] = overScreen(spinner, text)) != null);
        BankSession.tap(entry[0]);
        BankSession.await(text + " chosen", () -> text.equals(String.valueOf(spinner.getSelectedItem())));
    }

    /** The view that shows [text] in a window over [screen]'s (a list that drops down, a dialog); null while none. */
    public static View overScreen(View screen, String text) {
        View found = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            View shown = root == screen.getRootView() ? null : BankSession.findText(root, text);
            if (shown != null) found = shown;
        }
        return found;
    }

    /** Taps the item [id] of [toolbar]'s menu as a user does: its button, or the overflow button and then its row. */
    public static void tapMenu(Toolbar toolbar, int id) throws InterruptedException {
        View item = toolbar.findViewById(id);
        if (item != null && item.isShown()) {
            BankSession.tap(item);
            return;
        }
        String title = String.valueOf(toolbar.getMenu().findItem(id).getTitle());
        BankSession.tap(overflow(toolbar));
        View[] row = new View[1];
        BankSession.await("the menu's " + title, () -> (row[0] = overScreen(toolbar, title)) != null);
        BankSession.tap(row[0]);
    }

    private static View overflow(View view) {
        return find(view, v -> v instanceof ImageView && v.getParent() instanceof ActionMenuView);
    }

    /** The first view under [root] (itself included) that [test] holds for; null when none. */
    private static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                View found = find(g.getChildAt(k), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the one-time tip that [activity] shows over its screen (the statements' card number), then taps it away. */
    public static void tapTipAway(Activity activity) throws InterruptedException {
        View[] tip = new View[1];
        BankSession.await("the tip", () -> (tip[0] = prompt(activity.getWindow().getDecorView())) != null);
        BankSession.tap(tip[0]);
        BankSession.await("the tip gone", () -> prompt(activity.getWindow().getDecorView()) == null);
    }

    private static View prompt(View root) {
        return find(root, v -> v.getClass().getSimpleName().equals("PromptView"));
    }

    /** A card/settings request of the client's session, straight to the stand-in (what the card's settings are). */
    public static JSONObject settings(BankSession bank, String cardId, String action) throws Exception {
        return bank.call("POST", "card/settings", new JSONObject().put("cardId", cardId).put("action", action));
    }

    /** The clickable view under [root] that shows [text] (it or an ancestor below root takes the click); null if none. */
    public static View clickableWithText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root.hasOnClickListeners() && BankSession.texts(root).contains(text)) {
            if (root instanceof ViewGroup g) {
                for (int k = 0; k < g.getChildCount(); k++) {
                    View inner = clickableWithText(g.getChildAt(k), text);
                    if (inner != null) return inner;
                }
            }
            return root;
        }
        if (root instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                View found = clickableWithText(g.getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

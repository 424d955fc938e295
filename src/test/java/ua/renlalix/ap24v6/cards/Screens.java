package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for the app's answers (they come on other threads) and finding views by their text. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until [done] holds (at most 10 s). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Taps the app's button component [id] under [root], as a user does (its inner button). */
    static void tapButton(View root, int id) {
        ((ButtonComponentViewImpl) root.findViewById(id)).getButton().performClick();
    }

    /** The texts shown under [root]. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView t && t.getText() != null && t.getText().length() > 0) out.add(t.getText().toString());
        if (v instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) collect(g.getChildAt(k), out);
    }

    /** The clickable view under [root] that shows [text] (it or an ancestor below root takes the click); null if none. */
    static View clickableWithText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root.hasOnClickListeners() && texts(root).contains(text)) {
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

package ua.renlalix.ap24v6.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import java.util.ArrayList;
import java.util.List;

/**
 * Finding views by their text and tapping the app's buttons, in screens of activities that are not made visible (so
 * BankSession.texts, which asks View.isShown, sees none of them).
 */
final class Screens {

    private Screens() {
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

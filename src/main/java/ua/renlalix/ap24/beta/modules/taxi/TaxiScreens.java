package ua.renlalix.ap24.beta.modules.taxi;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The simple layout of the taxi result screens: lines of text over a column of buttons.
 */
final class TaxiScreens {

    private TaxiScreens() {
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    static TextView text(LinearLayout layout, CharSequence text) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        layout.addView(view);
        return view;
    }

    static Button button(LinearLayout layout, int text, Runnable onClick) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(v -> onClick.run());
        layout.addView(button);
        return button;
    }
}

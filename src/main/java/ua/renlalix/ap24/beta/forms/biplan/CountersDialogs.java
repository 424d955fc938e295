package ua.renlalix.ap24.beta.forms.biplan;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.CountersProperty;

/**
 * The readings of a payment's meters: each meter's previous and current reading are edited, and
 * the used amount is their difference. Confirming keeps a meter just added; cancelling drops it.
 */
public final class CountersDialogs {

    private CountersDialogs() {
    }

    public static void showCountersDialog(Activity activity, final CountersProperty property) {
        if (property.getValue() == null) return;
        final List<CountersProperty.ValueBean.CounterBean> counters = property.getValue().getCounter();
        final List<EditText[]> fields = new ArrayList<>();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, 0);
        for (CountersProperty.ValueBean.CounterBean counter : counters) {
            TextView title = new TextView(activity);
            title.setText(activity.getString(R.string.counter_biplan) + (counter.getNumber() != null ? counter.getNumber() : ""));
            list.addView(title);
            EditText prev = reading(activity, R.string.counters_prev_value, counter.getPrevValue());
            EditText curr = reading(activity, R.string.counters_curr_value, counter.getCurrValue());
            list.addView(prev);
            list.addView(curr);
            fields.add(new EditText[]{prev, curr});
        }
        ScrollView content = new ScrollView(activity);
        content.addView(list);
        new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < counters.size(); i++) {
                        CountersProperty.ValueBean.CounterBean counter = counters.get(i);
                        String prev = fields.get(i)[0].getText().toString();
                        String curr = fields.get(i)[1].getText().toString();
                        counter.setPrevValue(prev);
                        counter.setCurrValue(curr);
                        counter.setDeltaValue(delta(prev, curr));
                        counter.setIsNew(false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> property.refreshCounters())
                .show();
    }

    private static EditText reading(Activity activity, int hint, String value) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.setText(value);
        return field;
    }

    /** Current minus previous reading; empty when either is not a number. */
    private static String delta(String prev, String curr) {
        try {
            return new BigDecimal(curr.replace(',', '.')).subtract(new BigDecimal(prev.replace(',', '.'))).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

/*
 * A counter widget that inflates a layout with minus, value and plus labels and reads or writes
 * the value as an int. Only the value label is used here; the minus and plus labels are looked up,
 * but no click handling is attached to them in this class.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;

public class CounterView extends FrameLayout {

    private TextView tvMinus;
    private TextView etCounter;
    private TextView tvPlus;

    public CounterView(Context context) {
        super(context);
        init();
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CounterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.sushi_counter_view, null);
        tvMinus = (TextView) view.findViewById(ViewIds.tvMinus);
        etCounter = (TextView) view.findViewById(ViewIds.etCounter);
        tvPlus = (TextView) view.findViewById(ViewIds.tvPlus);
        addView(view);
    }

    public int getCount() {
        // Throws NumberFormatException if the label holds anything but an integer, for example
        // empty text before setCount is first called.
        return Integer.parseInt(etCounter.getText().toString());
    }

    public void setCount(int count) {
        // The int is written as text, so 3 becomes "3" and getCount reads back 3.
        etCounter.setText(count + "");
    }
}

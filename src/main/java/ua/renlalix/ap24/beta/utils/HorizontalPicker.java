package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of values scrolled sideways; tapping one selects it (shown in bold) and tells both
 * listeners its index.
 */
public class HorizontalPicker extends HorizontalScrollView {

    public interface OnItemClickedListener {
        void onItemClicked(int index);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final LinearLayout row;
    private OnItemClickedListener onItemClickedListener;
    private OnItemSelectedListener onItemSelectedListener;

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setValues(CharSequence[] values) {
        row.removeAllViews();
        if (values == null) return;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < values.length; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(values[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                if (!isEnabled()) return;
                setSelectedItem(index);
                if (onItemClickedListener != null) onItemClickedListener.onItemClicked(index);
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
            });
            row.addView(item);
        }
    }

    /** Marks the item at index as chosen. */
    public void setSelectedItem(int index) {
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        onItemClickedListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}

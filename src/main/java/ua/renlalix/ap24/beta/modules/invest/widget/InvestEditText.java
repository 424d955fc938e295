/*
 * Amount input that keeps its text as a whole number of thousands, grouped by a Russian-locale
 * number format, with a "sum" label drawn as a bitmap on the left and a currency label on the
 * right. Each constructor runs initView, which builds both labels and installs a text watcher. The
 * watcher rewrites every edit as a normalized, capped value and puts the cursor before the last
 * four characters. onSelectionChanged keeps the cursor there, so typing changes the thousands
 * part.
 */
package ua.renlalix.ap24.beta.modules.invest.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.text.NumberFormat;
import java.util.Locale;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.views.RobotoMediumEditText;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;

public class InvestEditText extends RobotoMediumEditText {

    private NumberFormat numberFormat;
    private TextChangeListener textChangeListener;
    /**
     * Cap for the shown value, default 999999000; setMaxValue stores it rounded down to thousands.
     */
    private long maxValue;

    public InvestEditText(Context context) {
        super(context);
        // initView runs after super, so the labels copy the text color and typeface already taken
        // from attrs.
        initView(context);
    }

    public InvestEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InvestEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Integer division truncates, so the result is rounded down to a multiple of step: 1500 with
     * step 1000 gives 1000. step must not be zero.
     */
    private long roundToMultiple(long minimum, int step) {
        return (minimum / step) * step;
    }

    private void initView(Context context) {
        numberFormat = NumberFormat.getNumberInstance(new Locale("ru"));
        numberFormat.setMaximumFractionDigits(3);
        maxValue = 999999000L;
        // 10 sp in pixels, used as top padding on both labels so their text is pushed down inside
        // each bitmap.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        RobotoRegularTextView grn = new RobotoRegularTextView(context);
        grn.setText(context.getString(StringRes.common__hrn));
        grn.setGravity(Gravity.BOTTOM);
        grn.setTextColor(getCurrentTextColor());
        grn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        grn.setTypeface(getTypeface());
        grn.setPadding(0, padding, 0, 0);
        // These labels have no parent to lay them out, so each is measured unconstrained and laid
        // out at its own size before its drawing cache can supply a bitmap.
        grn.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grn.layout(0, 0, grn.getMeasuredWidth(), grn.getMeasuredHeight());
        grn.setDrawingCacheEnabled(true);
        grn.buildDrawingCache();
        BitmapDrawable right = new BitmapDrawable(context.getResources(), grn.getDrawingCache());
        RobotoRegularTextView sum = new RobotoRegularTextView(context);
        sum.setText(context.getString(StringRes.sum));
        sum.setGravity(Gravity.BOTTOM);
        sum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        sum.setTypeface(getTypeface());
        sum.setPadding(0, padding, 0, 0);
        sum.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sum.layout(0, 0, sum.getMeasuredWidth(), sum.getMeasuredHeight());
        sum.setDrawingCacheEnabled(true);
        sum.buildDrawingCache();
        BitmapDrawable left = new BitmapDrawable(context.getResources(), sum.getDrawingCache());
        setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached while the text is rewritten; otherwise setText would call this method
                // again.
                removeTextChangedListener(this);
                final long value = parseValue(s.toString());
                // Values below one thousand are treated as thousands
                long digitsValue = value < 1000L ? value * 1000L : value;
                // Pasted or partial values lose their last three digits, e.g. 1234567 becomes
                // 1234000.
                if (digitsValue % 1000L != 0L)
                    digitsValue = roundToMultiple(digitsValue, 1000);
                // Values at or above the cap are replaced by the cap.
                if (digitsValue < maxValue)
                    setText(numberFormat.format(digitsValue));
                else
                    setText(numberFormat.format(maxValue));
                addTextChangedListener(this);
                // The cursor goes before the group separator and the three trailing zeros: "5 000"
                // has length 5, so it lands at index 1. Shorter text, such as "0" after deleting
                // everything, puts it at the end.
                if (getText().length() >= 4) {
                    setSelection(getText().length() - 4);
                } else {
                    setSelection(getText().length());
                }
                if (textChangeListener != null) {
                    textChangeListener.onValueChanged();
                }
            }
        });
    }

    /**
     * Strips every non-digit and parses the rest; empty text, or a digit run beyond the long
     * range, throws NumberFormatException and yields 0.
     */
    public long parseValue(String value) {
        try {
            return Long.valueOf(value.replaceAll("[^\\d]", ""));
        } catch (NumberFormatException nfe) {
            return 0L;
        }
    }

    /**
     * Same parsing as parseValue, applied to the current text.
     */
    public long getValue() {
        try {
            return Long.valueOf(getText().toString().replaceAll("[^\\d]", ""));
        } catch (NumberFormatException nfe) {
            return 0L;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed cursor is moved; a selected range is left as it is.
        if (selStart != selEnd) {
            return;
        }
        if (getText().length() >= 4) {
            setSelection(getText().length() - 4);
        } else {
            setSelection(getText().length());
        }
    }

    /**
     * Rounded down to thousands, e.g. 2500 becomes 2000. The current text is not rewritten; the
     * new cap applies from the next edit.
     */
    public void setMaxValue(long maxValue) {
        this.maxValue = roundToMultiple(maxValue, 1000);
    }

    public void setOnTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * Called after every normalizing rewrite with no arguments; the receiver reads getValue
     * itself.
     */
    public interface TextChangeListener {
        public void onValueChanged();
    }
}

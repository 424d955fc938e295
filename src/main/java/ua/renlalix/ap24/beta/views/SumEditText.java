/*
 * Collects a money amount and a currency in one widget: it inflates a layout holding an edit
 * field, a currency spinner and a SumTextInputLayout label, and keeps all three in step. Typing is
 * limited by a pattern filter and a range filter that are reinstalled after each text change.
 * Focus, emptiness and the hint fields decide whether the label floats or sits inside the field,
 * and sumCleared makes the first click or focus wipe a default sum. Currencies live in two
 * parallel lists, one feeding the adapter and one holding codes, which must stay index-aligned
 * because spinner positions are read back from the code list.
 */
package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lib.base.ext.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.StyleableIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.SpanUtils;
import ua.renlalix.ap24.beta.views.spinner.ReselectionSpinner;

public class SumEditText extends LinearLayout {
    private AppCompatEditText editText;
    private ReselectionSpinner currencySpinner;
    /**
     * Limit on integer-part digits used by the pattern filter: with 6 the pattern allows one digit
     * plus up to five more, so "123456" passes and "1234567" is refused.
     */
    private int maxDigits = 6;
    /**
     * False while the field shows a default sum; the first click or focus gain empties the field
     * and sets it, and setDefaultSum resets it.
     */
    private boolean sumCleared = false;

    /**
     * Mirrors the edit field's focus; it gates amount notifications and hiding of the floating
     * label.
     */
    private boolean focused = false;

    private SumTextInputLayout inputLayout;
    private String hint, topHint;

    /**
     * Zero means no limit was given, and the range filter then uses 2.1474836E9F as its upper
     * bound.
     */
    private float maxValue;

    private boolean emptyMode;

    private AmountChangedListener amountListener;

    /**
     * Set by setColor so that disabling keeps the caller's text colour instead of the label
     * colour.
     */
    private boolean colorOverridden;

    private Drawable spinnerBackground;

    /**
     * Rows for the SimpleAdapter, each a map with one "name" key; index i matches index i of
     * currencyItems.
     */
    private ArrayList<HashMap<String, String>> currencyData = new ArrayList<>();

    private ArrayList<CurrencyItem> currencyItems = new ArrayList<>();
    /**
     * Every code seen while more than one currency was listed, kept so that re-enabling can
     * restore the full list after disabling narrows it to one.
     */
    private List<String> enabledCurrencies = new ArrayList<>();

    /**
     * Custom attributes are not read here, so emptyMode is false and the amount 0 is shown as "0".
     */
    public SumEditText(Context context) {
        super(context);
        initView(0, null, null);
    }

    public SumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        float amount;
        // Defaults: amount 100, no hints, empty mode off and max_value 0, meaning no explicit
        // maximum.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SumEditText);
        try {
            amount = a.getFloat(StyleableIds.SumEditText_amt, 100f);
            hint = a.getString(StyleableIds.SumEditText_hint);
            topHint = a.getString(StyleableIds.SumEditText_top_hint);
            emptyMode = a.getBoolean(StyleableIds.SumEditText_empty, false);

            maxValue = a.getFloat(StyleableIds.SumEditText_max_value, 0);
        } finally {
            a.recycle();
        }

        initView(amount, hint, topHint);
    }

    /**
     * Like the one-argument constructor, this ignores the custom attributes in attrs.
     */
    public SumEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(0, null, null);
    }

    private void initView(float amount, String hint, String topHint) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutRes.p24_sum_edittext, this, true);

        editText = (AppCompatEditText) findViewById(ViewIds.etSum);
        currencySpinner = (ReselectionSpinner) findViewById(ViewIds.spCurrency);
        inputLayout = (SumTextInputLayout) findViewById(ViewIds.til);
        spinnerBackground = currencySpinner.getBackground();
        // Before API 23 the spinner keeps the background it was inflated with; later versions use
        // the material spinner resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            currencySpinner.setBackgroundDrawable(spinnerBackground);
        } else {
            currencySpinner.setBackgroundResource(DrawableRes.spinner_background_material);
        }

        resetEditText(editText);

        editText.setTextSize(32);
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Accepts up to maxDigits integer digits and at most two decimals
        InputFilter filter = new InputFilter() {
            // Builds the text the edit would produce and tests it against the pattern. A rejected
            // insertion is dropped by returning "". A rejected deletion has an empty source, so
            // returning the removed text undoes it: with maxDigits 6, deleting the dot from
            // "123456.5" would give seven integer digits and is undone. The empty string matches
            // because every group is optional.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                if (!result.matches("(([0-9]{1})([0-9]{0," + (maxDigits - 1) + "})?)?(\\.[0-9]{0,2})?")) {
                    if (source.length() == 0)
                        return dest.subSequence(dstart, dend);
                    return "";
                }
                return null;
            }
        };

        setupCurrencyAdapter();

        if (emptyMode) {
            requestEmptyFocus();
        }

        // Whole amounts are shown without a fraction: 100f gives "100", 12.5f gives "12.5".
        // Negatives give zero, but in the second branch the ternary promotes 0 to float, so -1.5f
        // gives "0.0".
        if (!emptyMode) {
            if ((amount - Math.floor(amount)) <= 0) {
                setDefaultSum(String.valueOf(amount < 0 ? 0 : (int) amount));
            } else {
                setDefaultSum(String.valueOf(amount < 0 ? 0 : amount));
            }
        }

        if (hint != null && !hint.isEmpty()) {
            editText.setHint(hint);
        }


        if (topHint != null && !topHint.isEmpty()) {
            inputLayout.setHint(topHint);
        } else {
            inputLayout.setHint(Navigator.getString(StringRes.C_SUM));
        }

        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The filters are first installed here, after the default sum was already set, and
                // are rebuilt on each change so a new maxValue from setMaxValue applies from the
                // next edit on.
                editText.setFilters(new InputFilter[]{filter, new RangeInputFilter(0, maxValue != 0 ? maxValue : 2.1474836E9F)});
                // A lone "." or "00" becomes "0." with the cursor at its end; this setText runs
                // the watcher again.
                if ((s.toString().length() == 2 && s.toString().equals("00")) || ((s.toString().length() == 1) && (s.toString().equals(".")))) {
                    editText.setText("0.");
                    editText.setSelection(editText.getText().length());
                }
                // Empty text uses the small size and, while focused, drops the floating label; any
                // text restores size 32 and the label from getTopHint.
                if (s.length() == 0) {
                    editText.setTextSize(18);
                    if (focused) {
                        inputLayout.setHint(null);
                    }
                } else {
                    editText.setTextSize(32);
                    inputLayout.setHint(getTopHint());
                }

                // Only edits made while focused are reported, and only values above 100; 100
                // itself or "50" are not sent to the listener.
                if (amountListener != null && focused && !editText.getText().toString().isEmpty() && Double.parseDouble(editText.getText().toString()) > 100) {
                    amountListener.onAmountChanged(Double.parseDouble(editText.getText().toString()));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any pending range error is cleared before each edit, so only the latest edit's
                // result is shown.
                inputLayout.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!sumCleared) {
                    sumCleared = true;
                    editText.setText("");
                }
            }
        });
        // Spaces are stripped before focused is updated, so the text watcher run by this setText
        // still sees the old focus state.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                editText.setText(editText.getText().toString().replaceAll(" ", ""));
                focused = hasFocus;
                // On losing focus with empty text, the floating label is blanked and the inline
                // hint shows hint, else topHint, else the C_SUM string.
                if (!hasFocus) {
                    if (editText.getText().toString().isEmpty()) {
                        inputLayout.setHint("");
                        editText.setTextSize(18);
                        if ((hint != null) && !hint.isEmpty()) {
                            editText.setHint(hint);
                        } else {
                            editText.setHint(topHint != null ? topHint : Navigator.getString(StringRes.C_SUM));
                        }
                    }
                }

                if (hasFocus) {
                    if (editText.getText().toString().isEmpty()) {
                        editText.setHint(null);
                        editText.setText("");
                        inputLayout.setHint(null);
                        // The inline hint is topHint only when hint is null and topHint is set;
                        // otherwise it is the C_SUM string.
                        editText.setHint((hint != null) || (topHint == null) ? Navigator.getString(StringRes.C_SUM) : topHint);
                    }
                }
                currencySpinner.setPressed(false);
                // First focus after a default sum clears it, so the user starts typing in an empty
                // field.
                if (hasFocus && !sumCleared) {
                    sumCleared = true;
                    editText.setText("");
                    editText.setHint((hint != null) || (topHint == null) ? Navigator.getString(StringRes.C_SUM) : topHint);
                }
                if (!hasFocus) {
                    hideKeyboard(v);
                } else {
                    showKeyboard();
                }
            }
        });
        // Done hides the keyboard; returning false lets the default editor action run too.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                }
                return false;
            }
        });

        // Restores focusability removed by requestEmptyFocus; returning false lets the touch go on
        // to focus and click handling.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!v.isFocusable()) {
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    /**
     * No currencies hide the spinner; one shows it disabled with a transparent background, so it
     * cannot open; two or more restore the normal background and enable it.
     */
    private void updateSpinnerState(int itemCount) {
        switch (itemCount) {
            case 0:
                currencySpinner.setVisibility(GONE);
                break;
            case 1:
                currencySpinner.setVisibility(VISIBLE);
                currencySpinner.setBackgroundResource(DrawableRes.spinner_background_material_transparent);
                currencySpinner.setEnabled(false);
                break;
            default:
                currencySpinner.setVisibility(VISIBLE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    currencySpinner.setBackgroundDrawable(spinnerBackground);
                } else {
                    currencySpinner.setBackgroundResource(DrawableRes.spinner_background_material);
                }

                currencySpinner.setEnabled(true);
                break;

        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void resetEditText(AppCompatEditText editText) {
        editText.setHint(null);
        // The inner field gets the negated id of this view, or -1 when this view has no positive
        // id, so it never carries the same id as this view: id 5 gives -5.
        editText.setId(getId() > 0 ? getId() * -1 : -1);
        editText.setText(null);
        this.setPadding(0, 0, 0, 0);
    }

    private void setupCurrencyAdapter() {
        // Maps each row's "name" value into the ViewIds.name view; the adapter reads currencyData,
        // so it is rebuilt after the list changes.
        SimpleAdapter adapter = new SimpleAdapter(getContext(), currencyData, LayoutRes.spinner_item_currency, new String[]{"name"}, new int[]{ViewIds.name}) {

        };
        adapter.setDropDownViewResource(LayoutRes.ccy_simple_dropdown_item);

        currencySpinner.setAdapter(adapter);
    }

    /**
     * Empties the field, focuses it, then after 10 ms clears focus and makes it unfocusable; a
     * touch or requestSumFocus makes it focusable again.
     */
    private void requestEmptyFocus() {
        setDefaultSum("");
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.clearFocus();
                editText.setFocusable(false);
            }
        }, 10);
    }

    public void requestSumFocus() {
        if (!editText.isFocusable()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
        editText.requestFocus();

    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * A single-item list, so updateSpinnerState shows the spinner disabled.
     */
    public void setDefaultCurrency() {
        setSpinnerCurrency("UAH");
    }

    /**
     * Floating label precedence: topHint, then hint, then the C_SUM string.
     */
    private String getTopHint() {
        if (topHint != null) {
            return topHint;
        }
        if (hint != null) {
            return hint;
        }
        return Navigator.getString(StringRes.C_SUM);
    }

    /**
     * Display names come from CurrencyUtils' map, uppercased; unknown codes show the code itself
     * uppercased ("usd" gives "USD") and a null code shows "". Duplicates are kept. Both lists are
     * rebuilt together, then the spinner state and adapter follow.
     */
    private void setCurrencyList(List<String> codes) {
        currencyData.clear();
        currencyItems.clear();
        CurrencyItem item;
        for (String c : codes) {
            HashMap<String, String> map = new HashMap<>();
            if (CurrencyUtils.getCurrencies().containsKey(c)) {
                map.put("name", CurrencyUtils.getCurrencies().get(c).toUpperCase());
                item = new CurrencyItem(c, CurrencyUtils.getCurrencies().get(c).toUpperCase());
            } else {
                map.put("name", c != null ? c.toUpperCase() : "");
                item = new CurrencyItem(c, c != null ? c.toUpperCase() : "");
            }
            currencyData.add(map);
            currencyItems.add(item);
        }
        updateSpinnerState(currencyItems.size());
        setupCurrencyAdapter();
    }

    /**
     * Only the inner field loses focus; the LinearLayout's own clearFocus is not called.
     */
    @Override
    public void clearFocus() {
        if (editText != null) {
            editText.clearFocus();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public String getSelectedCurrency() {

        // The spinner position indexes currencyItems directly, which relies on both lists being
        // built in the same order; with no selection the result is null.
        if (currencySpinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
            return currencyItems.get(currencySpinner.getSelectedItemPosition()).getCode();
        } else {
            return null;
        }
    }

    /**
     * Replaces any item-selected listener; the colour is applied to the spinner's first child on
     * the next selection.
     */
    private void setSpinnerTextColor(final int color) {
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) parent.getChildAt(0);
                if (tv != null) {
                    tv.setTextColor(color);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public String getSum() {
        return String.valueOf(editText.getText());
    }

    /**
     * Empty text makes Double.parseDouble throw NumberFormatException, so callers must handle an
     * empty field.
     */
    public double getSumDouble() {
        return Double.parseDouble(editText.getText().toString());
    }

    @Override
    public boolean isEnabled() {
        // Enabled state is read from the edit field, which setEnabled updates.
        return editText.isEnabled();
    }

    public void setAmountChangedListener(AmountChangedListener l) {
        amountListener = l;
    }

    public void setColor(int color) {
        colorOverridden = true;
        editText.setTextColor(color);
    }

    /**
     * Resetting sumCleared makes the next click or focus gain wipe this sum.
     */
    public void setDefaultSum(String sum) {
        setSumText(sum);
        sumCleared = false;
    }

    public void setEmpty(boolean empty) {
        emptyMode = empty;
        if (emptyMode) {
            requestEmptyFocus();
        }
    }

    /**
     * The LinearLayout's own enabled flag is never set; isEnabled reads the edit field instead.
     * With more than one currency, all codes are first merged into enabledCurrencies without
     * duplicates.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (currencyItems.size() > 1) {
            for (CurrencyItem item : currencyItems) {
                if (!enabledCurrencies.contains(item.getCode())) {
                    enabledCurrencies.add(item.getCode());
                }
            }
        }
        refreshDrawableState();
        if (!enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cancelPendingInputEvents();
            }
        }

        if (!enabled) {
            int labelColor = ResourceCompat.getColor(getContext(), AttrIds.pb_labelTextColor_attr);
            if (!colorOverridden) {
                editText.setTextColor(labelColor);
            }

            setSpinnerTextColor(labelColor);
            // Narrows the list to the selected code, so the spinner shows one disabled item; with
            // no selection the list holds a single null code shown as "".
            setSpinnerCurrency(getSelectedCurrency());
        } else {
            editText.setTextColor(ResourceCompat.getColor(getContext(), AttrIds.pb_primaryColor_attr));
            setSpinnerTextColor(ResourceCompat.getColor(getContext(), AttrIds.pb_primaryTextColor_attr));

            if (!enabledCurrencies.isEmpty()) {
                // The index is looked up before the full list is rebuilt: with [UAH, USD, EUR] and
                // USD kept while disabled, re-enabling gives index 1 and reselects USD.
                int selectedItem = enabledCurrencies.indexOf(getSelectedCurrency());
                setSpinnerCurrency(enabledCurrencies);
                currencySpinner.setSelection(selectedItem);
            }
        }

        currencySpinner.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void setHint(int hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Throws NumberFormatException on text that is not a number; the new limit reaches the range
     * filter after the next text change.
     */
    public void setMaxValue(String maxValue) {
        this.maxValue = Float.parseFloat(maxValue);
    }

    /**
     * Matching ignores case and the loop does not stop, so with duplicate codes the last match is
     * selected.
     */
    public void setSelection(String code) {
        for (int i = 0; i < currencyItems.size(); i++) {
            if (currencyItems.get(i).getCode().toLowerCase().equals(code.toLowerCase())) {
                currencySpinner.setSelection(i, true);
            }
        }
    }

    public void setSpinnerCurrency(List<String> codes) {
        setCurrencyList(codes);
    }

    public void setSpinnerCurrency(String... codes) {
        setCurrencyList(Arrays.asList(codes));
    }

    public void setSumText(String sum) {
        // Commas become dots, so "12,5" is stored as "12.5", and the cursor moves to the end.
        SpanUtils.setText(inputLayout, editText, sum.replaceAll(",", "."));
        editText.setSelection(editText.getText().length());
    }

    public void setTopHintText(String t) {
        topHint = t;
        inputLayout.setHint(t);
    }

    /**
     * Only the code is kept; the display name passed in is not stored.
     */
    private class CurrencyItem {
        private String code;

        public CurrencyItem(String code, String name) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public interface AmountChangedListener {
        void onAmountChanged(double amount);
    }

    /**
     * An inner class, so it writes errors to the enclosing widget's inputLayout.
     */
    public class RangeInputFilter implements InputFilter {
        private float minValue;
        private float maxValue;

        public RangeInputFilter(float minValue, float maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        /**
         * Inclusive range check that works with the bounds in either order: isInRange(0, 100, 100)
         * and isInRange(100, 0, 50) are both true.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Parses the text the edit would produce. Edits that do not parse are rejected.
                float input = Float.parseFloat(new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString());
                if (isInRange(minValue, maxValue, input)) {
                    inputLayout.setErrorEnabled(false);
                    return null;
                } else {
                    inputLayout.setError(Navigator.getString(StringRes.the_maximum_value_is) + " " + maxValue);
                }
            } catch (NumberFormatException nfe) {
                DebugLog.log(nfe.getMessage());
            }
            return "";
        }
    }
}

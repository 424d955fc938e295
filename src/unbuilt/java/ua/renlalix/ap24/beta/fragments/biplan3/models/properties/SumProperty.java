/*
 * Backs the money amount field, keeping the parsed amount in value as a double. onCreateView
 * builds an editable input showing the formatted amount, and its TextWatcher parses each edit,
 * then notifies the property listener and, if one is set, the macros listener. When
 * recalcMetersSum is on, typed input is refused and validation accepts only a non-zero amount.
 * Otherwise addValidator turns the config's rules into bounds for an amount validator. setValue
 * writes formatted text with the watcher detached, so changes made in code do not count as user
 * edits.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.Serializable;

import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.FieldValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.c.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.c.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.e.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.MoneyConf;

public class SumProperty extends Property<MoneyConf> implements Serializable {

    transient TextInputLayout textInputLayout;
    transient EditText etInput;
    transient PropertyListener propertyListener;
    transient MacrosListener macrosListener;
    /**
     * Field initializers do not run on deserialization, so this field comes back null and
     * onCreateView creates it again.
     */
    transient TextWatcher textWatcher = newTextWatcher();

    private TextWatcher newTextWatcher() {
        return new TextWatcher() {
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // In meter mode the typed text is rejected: the error is shown, the text is cleared,
            // and value keeps its previous amount.
            if (recalcMetersSum) {
                textInputLayout.setError("Сумму необходимо расчитать по счетчикам");
                // setValue(null) leaves value alone and empties the field with the watcher
                // detached, so clearing does not re-enter this callback.
                setValue(null);
                return;
            }

            value = getAmtFromEditText();
            propertyListener.onSumChanged();
            if (macrosListener != null) macrosListener.onMacrosChanged();
            // Only non-empty input counts as a user change, so clearing the field on focus does
            // not set the flag.
            if (charSequence.length() > 0) valueChenged = true;
        }
    };
    }

    double value;
    /**
     * Set once the user types a non-empty amount; onCreateView then shows value even if it is zero
     * or negative.
     */
    boolean valueChenged;

    boolean recalcMetersSum;

    public SumProperty() {
    }

    @Override
    public void addValidator(StringUtils validator) {
        if (recalcMetersSum) {
            // In meter mode the amount must come from elsewhere through setValue, so the only
            // check is that value is not zero.
            validator.addCustomValidator(new FieldValidator(validator, textInputLayout, null) {
                @Override
                public boolean onValidate() {
                    if (value == 0) {
                        textInputLayout.setError("Сумму необходимо расчитать по счетчикам");
                        return false;
                    }
                    return true;
                }
            });
        } else {
            Double min = null, max = null, cmax = null;
            if (getConfig().getRule() != null) {
                // Each rule type sets one bound, and a later rule of the same type overwrites an
                // earlier one; unknown types are ignored.
                for (MoneyConf.RuleBean ruleBean : getConfig().getRule()) {
                    switch (ruleBean.getType()) {
                        case MEQUAL:
                            max = ruleBean.getValue();
                            break;
                        case LEQUAL:
                            cmax = ruleBean.getValue();
                            break;
                        case EQUAL:
                            min = ruleBean.getValue();
                            break;
                    }
                }
            }
            // A missing or zero MEQUAL bound becomes 0.1, so max passed to the validator is never
            // null or zero.
            if (max == null || max == 0)
                max = 0.1D;
            validator.addAmountValidator(etInput, activity.getString(R.string.amt), max, cmax, min, getConfig().getMax(), false);
        }

    }

    @Override
    public void clearValidator(StringUtils sv) {
        sv.removeValidators(etInput);
        sv.removeValidators(textInputLayout);
    }

    public double getAmtFromEditText() {
        // Without a view the amount reads as 0. Empty or non-numeric text also parses to 0, since
        // the exception is logged and the default is kept.
        return getAmtFromString(etInput != null ? etInput.getText().toString() : "0");
    }

    public double getAmtFromString(String s) {
        double amt = 0;
        try {
            amt = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amt;
    }

    @Override
    public String getMacroValue() {
        // Concatenating a double gives Java's default rendering, so 0 becomes "0.0" and 12.5
        // becomes "12.5".
        return "" + value;
    }

    public double getValue() {
        return value;
    }

    protected View onCreateView(PropertyListener propertyListener, MacrosListener macrosListener) {
        this.propertyListener = propertyListener;
        this.macrosListener = macrosListener;
        textInputLayout = (TextInputLayout) LayoutInflater.from(activity).inflate(R.layout.text_input_edit_text_common, null);
        textInputLayout.setHint(activity.getString(R.string.summ_uah));
        etInput = (EditText) textInputLayout.findViewById(R.id.etInput);
        etInput.setTextColor(ThemeUtil.getColorByAttr(activity, R.attr.color3));
        etInput.setSingleLine();
        etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        double initValue = 0;
        // Before any user edit, only a positive stored amount is shown; otherwise the field starts
        // at a formatted zero.
        if (valueChenged) {
            initValue = value;
        } else {
            if (value > 0)
                initValue = value;
        }
        etInput.setText(AmountFormatter.format(initValue));
        if (textWatcher == null) textWatcher = newTextWatcher();
        etInput.addTextChangedListener(textWatcher);
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing empties the field so the user types a fresh amount; through the
                    // watcher this resets value to 0 and notifies the listeners.
                    etInput.setText(null);
                }
            }
        });
        return textInputLayout;
    }

    public void setRecalcMetersSum(boolean recalcMetersSum) {
        this.recalcMetersSum = recalcMetersSum;
    }

    public void setValue(Double val) {
        // A null argument keeps the stored amount but still clears the displayed text.
        if (val != null) value = val;
        // Detaching the watcher stops this text change from firing onTextChanged, which would
        // otherwise re-parse the text and call the listeners again.
        etInput.removeTextChangedListener(textWatcher);
        String text = "";
        if (val != null)
            text = AmountFormatter.format(val);
        etInput.setText(text);
        etInput.addTextChangedListener(textWatcher);
    }
}

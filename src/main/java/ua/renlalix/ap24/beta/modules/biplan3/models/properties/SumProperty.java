/*
 * Edits a money amount as one form property: it builds a single-line text field, keeps the parsed
 * number in value, checks it against the config's rules and notifies the listeners on each
 * accepted edit. onCreateView must run before setValue, because setValue writes straight into
 * etInput. addValidator registers one of two checks with the shared StringUtils validator: a
 * must-be-calculated check, or a range and length check on the typed amount. Views, the watcher
 * and the listeners are transient, so serializing the object keeps only the amount and the two
 * flags.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.List;

import lib.base.ui.ResourceCompat;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.MoneyConf;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.SpanUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class SumProperty extends Property<MoneyConf> implements Serializable {

    /**
     * Lower bound handed to the amount validator when the config has no MEQUAL rule or its value
     * is 0; for example, a MEQUAL rule of 0 becomes a minimum of 0.1.
     */
    private static final double MIN = 0.1;
    private static final double MAX = Double.MAX_VALUE;

    transient PropertyListener propertyListener;
    transient MacrosListener macrosListener;

    /**
     * Current amount, refreshed from the text on each edit; 0 also stands for text that did not
     * parse.
     */
    private double value;

    private transient TextInputLayout textInputLayout;

    private transient EditText etInput;

    private transient TextWatcher textWatcher;

    /**
     * When set, addValidator only demands a non-zero value instead of range-checking the typed
     * amount.
     */
    private boolean recalcMetersSum;

    /**
     * Set once a non-empty edit passes the rule check, and never cleared in this class;
     * onCreateView uses it to decide whether the stored value is shown as is or clamped to 0.
     */
    private boolean valueChanged;

    /**
     * Reads the field when the view exists, and otherwise round-trips value through its string
     * form; in both cases text that does not parse yields 0.
     */
    public double getAmtFromEditText() {
        return etInput != null ? getAmtFromString(etInput.getText().toString()) : getAmtFromString(String.valueOf(value));
    }

    private double getAmtFromString(String amt) {
        if (amt == null) return 0;
        // Empty or malformed text, such as "" or "12,5", makes parseDouble throw; the exception is
        // logged and 0 is returned.
        try {
            return Double.parseDouble(amt);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        return 0;
    }

    /**
     * Checks only the first rule in the config and sets the field error when it fails. It returns
     * true for a value of 0, for no rules, or for a rule type other than LEQUAL and MEQUAL. For
     * example, LEQUAL 500 with value 600 sets the maximum-value error and returns false.
     */
    private boolean validateValueByRule() {

        if (value == 0)
            return true;

        List<MoneyConf.RuleBean> rule = getConfig().getRule();
        if (rule == null || rule.isEmpty()) {
            return true;
        }

        MoneyConf.RuleBean ruleBean = getConfig().getRule().get(0);

        switch (ruleBean.getType()) {
            case LEQUAL:
                if (value > ruleBean.getValue()) {
                    textInputLayout.setError(Navigator.getString(StringRes.the_maximum_value_in_the_field)
                            + getConfig().getName() + "' " + ruleBean.getValue());
                    return false;
                }
                return true;
            case MEQUAL:
                if (value < ruleBean.getValue()) {
                    textInputLayout.setError(Navigator.getString(StringRes.the_minimum_value_in_the_field)
                            + getConfig().getName() + "' " + ruleBean.getValue());
                    return false;
                }
                return true;

            default:
                return true;
        }
    }

    @Override
    public void addValidator(final StringUtils validator) {
        try {
            // Meter mode: the check fails, with an error on the layout, while value is still 0.
            if (recalcMetersSum) {
                validator.addCustomValidator(new StringUtils.ViewValidator(validator, textInputLayout, null) {
                    @Override
                    public boolean onValidate() {
                        if (value == 0) {
                            textInputLayout.setError("Сумму необходимо рассчитать по счетчикам");
                            return false;
                        }
                        return true;
                    }
                });
            } else {
                Double minVal = null;
                Double maxVal = null;
                Double equalVal = null;
                // Each rule type keeps its last occurrence, so a later MEQUAL overrides an earlier
                // one.
                if (getConfig().getRule() != null) {
                    for (MoneyConf.RuleBean b : getConfig().getRule()) {
                        switch (b.getType()) {
                            case EQUAL:
                                equalVal = b.getValue();
                                break;
                            case MEQUAL:
                                minVal = b.getValue();
                                break;
                            case LEQUAL:
                                maxVal = b.getValue();
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Missing bounds become MIN and MAX, and the length limit defaults to 150 when the
                // config has no max.
                if (minVal == null || minVal == 0) minVal = MIN;
                if (maxVal == null) maxVal = MAX;
                Integer len = getConfig().getMax();
                if (len == null) len = 150;

                validator.addAmountValidator(etInput, activity.getString(StringRes.amt), minVal, maxVal, equalVal, len.intValue(), false);
            }
        } catch (NullPointerException e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public void clearValidator(StringUtils validator) {
        // Removes both kinds of check, so the call undoes either branch of addValidator.
        validator.removeInputValidator(etInput);
        validator.removeLayoutValidator(textInputLayout);
    }

    @Override
    protected View onCreateView(final PropertyListener propertyListener, final MacrosListener macrosListener) {

        // A new watcher is built on each view creation and attached only near the end of this
        // method, so filling in the initial text does not count as a user edit.
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears any earlier error, then the value is reparsed. If the first rule
                // rejects it, the method returns before the listeners hear of it and before
                // valueChanged is set.
                if (s != null && s.length() > 0)
                    textInputLayout.setError(null);
                value = getAmtFromEditText();
                if (!validateValueByRule()) return;

                propertyListener.onPropertyChanged();
                if (macrosListener != null)
                    macrosListener.onMacrosChanged();

                // An emptied field, such as after the focus handler clears it, still notifies the
                // listeners with value 0 but leaves valueChanged as it was.
                if (s.length() > 0)
                    valueChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        this.propertyListener = propertyListener;
        this.macrosListener = macrosListener;

        // Inflated with no parent; the layout is what this method returns as the property's view.
        textInputLayout = (TextInputLayout) LayoutInflater.from(activity).inflate(LayoutRes.text_input_edit_text_common, null);
        textInputLayout.setHint(activity.getString(StringRes.summ_uah));

        etInput = (EditText) textInputLayout.findViewById(ViewIds.etInput);
        etInput.setTextColor(ResourceCompat.getColorFromAttr(activity, AttrIds.pb_primaryColor_attr));

        etInput.setSingleLine();
        etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);


        // Restores focusability if it was turned off; returning false lets the touch go on to the
        // field's normal handling.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!v.isFocusable()) {
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        // Before any edit, a negative amount is shown and stored as 0; for example, value -3
        // becomes 0. After an edit, the stored value is shown unchanged.
        double valueForView = valueChanged ? value : value > 0 ? value : 0;
        if (!valueChanged) {
            // setValue attaches the watcher, so it is detached again here and attached once the
            // text has been set below.
            setValue(valueForView);
            etInput.removeTextChangedListener(textWatcher);
        }

        SpanUtils.setText(textInputLayout, etInput, FormTypes.formatAmount(valueForView));
        etInput.addTextChangedListener(textWatcher);

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus empties the field, which runs the watcher with empty text and
                // resets value to 0.
                if (b) {
                    try {
                        etInput.setText(null);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        return textInputLayout;
    }

    @Override
    public String getMacroValue(String propertyName) {
        // Returns the amount as Java's default double text, whatever name is asked; for example,
        // 12.5 gives "12.5" and 100 gives "100.0".
        return value + "";
    }

    /**
     * Stores the parsed amount without touching the view; text that does not parse throws
     * NumberFormatException.
     */
    public void setAmount(String amount) {
        value = Double.parseDouble(amount);
    }

    public double getValue() {
        return value;
    }

    public List<MoneyConf.RuleBean> getRule() {
        return getConfig().getRule();
    }

    public void setRecalcMetersSum(boolean showError) {
        this.recalcMetersSum = showError;
    }

    /**
     * A null argument keeps the stored amount but empties the field. The watcher is detached
     * around the write, so a change made in code neither notifies the listeners nor sets
     * valueChanged.
     */
    public void setValue(Double value) {
        if (value != null) {
            this.value = value;
        }

        etInput.removeTextChangedListener(textWatcher);
        String text = value == null ? "" : FormTypes.formatAmount(value);
        SpanUtils.setText(textInputLayout, etInput, text);
        etInput.addTextChangedListener(textWatcher);
    }
}

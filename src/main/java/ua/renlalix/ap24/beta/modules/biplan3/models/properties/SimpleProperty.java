/*
 * Single text-field property. onCreateView inflates a TextInputLayout whose layout depends on the
 * read-only mode, and a TextWatcher copies every edit into value and notifies the listeners.
 * setValue writes non-empty text back into the field with the watcher detached, so a programmatic
 * update does not go through onTextChanged. Validation is registered only when the input is an
 * EditText. getMacroValue returns the stored text or, for NDS, a number computed from it.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ParamConf;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.StandartConf;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.SpanUtils;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;

public class SimpleProperty extends Property<StandartConf> implements Serializable {


    transient TextInputLayout textInputLayout;
    /**
     * Multiplier used only by the NDS macro, together with the divisor 28.
     */
    private static final int P_NDS_VALUE_UA = 18;
    transient TextView etInput;
    transient TextWatcher textWatcher;
    /**
     * The only serialized state; the widgets, watcher and listeners are transient and rebuilt in
     * onCreateView.
     */
    private String value;
    transient MacrosListener macrosListener;
    transient PropertyListener propertyListener;

    @Override
    public void addValidator(StringUtils validator) {
        // Only an editable field with a config is validated; the limit is the config's maximum, or
        // 150 when it has none.
        if (etInput instanceof EditText && getConfig() != null) {
            validator.addValidation((EditText) etInput, getConfig().getName(), getHintText(), null, getConfig().getRegEx(), null, getConfig().getMax() == null ? 150 : getConfig().getMax());

        }
    }

    @Override
    public void clearValidator(StringUtils validator) {
        validator.removeValidation(etInput);
    }


    @Override
    public String getMacroValue(String macroName) {
        // With no stored text, every macro name gives an empty string.
        if (value == null)
            return "";
        switch (macroName) {
            case "NDS":
                try {
                    // Example: value "100" gives 100 * 18 / 28 = 64.28571428571429 as a string;
                    // text that does not parse as a number gives an empty string.
                    return "" + Double.parseDouble(value) * P_NDS_VALUE_UA / 28;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
        }
        // Every macro name other than NDS returns the raw stored text.
        return value;
    }

    public String getValue() {
        return value;
    }

    @Override
    protected View onCreateView(final PropertyListener propertyListener, final MacrosListener macrosListener) {
        // Every edit overwrites value with the whole field text; for the FIO alias it also passes
        // that text to propertyListener.onFioChanged.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                value = s.toString();

                if (macrosListener != null)
                    macrosListener.onMacrosChanged();
                if ("FIO".equals(getAlias())) {
                    propertyListener.onFioChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.propertyListener = propertyListener;
        this.macrosListener = macrosListener;
        // A read-only config selects the text_input_textview_common layout; any other case,
        // including a missing config, uses the edit-text layout.
        int layoutId = getConfig() != null && getConfig().getRestrictionMode() != null && getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO ? LayoutRes.text_input_textview_common : LayoutRes.text_input_edit_text_common;
        this.textInputLayout = (TextInputLayout) LayoutInflater.from(activity).inflate(layoutId, null);
        this.etInput = (TextView) textInputLayout.findViewById(ViewIds.etInput);

        if (getConfig() != null)
            this.textInputLayout.setHint(getConfig().getName());

        SpanUtils.applyStyle(textInputLayout, etInput, this.value);

        // Touching the field makes it focusable again, which undoes the focus part of disableView.
        // Returning false leaves the event to the view's normal handling.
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

        if (this.etInput instanceof EditText) {
            this.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // A required field is validated when it loses focus.
                    if (!hasFocus) {
                        if (getConfig() != null && getConfig().getRequired()) {
                            validator.validateField(etInput);
                        }
                    }
                }
            });
            // Only the DEST alias accepts several lines; every other field stays single-line and
            // moves on to the next field with the IME action.
            if (!"DEST".equals(getAlias())) {
                this.etInput.setSingleLine();
                this.etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else {
                this.etInput.setSingleLine(false);
                this.etInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            }
            // An empty FIO field switches its config to not required; the config object is
            // changed, not a copy.
            if (getAlias().equals("FIO") && TextUtils.isEmpty(value) && getConfig() != null) {
                getConfig().setRequired(false);
            }
        }
        // The watcher is attached last, so any text put on etInput earlier in this method does not
        // reach it.
        this.etInput.addTextChangedListener(textWatcher);


        return textInputLayout;
    }


    /**
     * The watcher is detached while the text is replaced, so onTextChanged does not run, which
     * would overwrite value and notify the listeners. The old cursor position is kept but limited
     * to the new length, so a cursor at 10 with a new text of length 4 ends at 4.
     */
    private void setTextToEditText(EditText editText) {
        int seletion = editText.getSelectionStart();
        editText.removeTextChangedListener(textWatcher);
        editText.setText(value);
        editText.addTextChangedListener(textWatcher);
        editText.setSelection(seletion >= editText.length() ? editText.length() : seletion);
    }

    public void setValue(String value) {
        this.value = value;

        if (etInput != null && etInput instanceof EditText) {
            // Empty text clears the field with the watcher still attached; non-empty text goes
            // through the detached path.
            if (StringUtils.isEmpty(value))
                ((EditText) etInput).getText().clear();
            else
                setTextToEditText((EditText) etInput);
        }
    }

    /**
     * Removes every "%" from value, stores the result and returns it. If replaceAll throws, for
     * example when value is null, the error is logged and an empty string is returned.
     */
    public String replaceProhibitedSymbols() {
        try {
            return this.value = value.replaceAll("%", ""); // заменим символ "%" на пустую строку
        } catch (Exception e) {
            DebugLog.logError(e);
        }
        return "";
    }


}

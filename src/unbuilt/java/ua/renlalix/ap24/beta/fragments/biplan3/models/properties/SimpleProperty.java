/*
 * Backs a single text field whose string value feeds macros and listeners. onCreateView inflates
 * either a read-only text view or an editable input, depending on the restriction mode, and
 * attaches one shared TextWatcher. That watcher copies every edit into value, tells the macros
 * listener, and reports changes for the "FIO" alias to the property listener. setValue updates the
 * text with the watcher detached, so a change made in code does not echo back as a user edit.
 * Because the watcher is transient, readObject rebuilds it after deserialization.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.c.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.c.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.ParamConf;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.StandartConf;

public class SimpleProperty extends Property<StandartConf> implements Serializable {


    transient TextWatcher textWatcher;
    transient MacrosListener macrosListener;
    transient PropertyListener propertyListener;
    transient TextView etInput;
    String value;
    private final int P_NDS_VALUE_UA = 18;


    public SimpleProperty() {
        initTextWatcher();
    }

    private void initTextWatcher() {
        textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            // Runs on every keystroke, so value always mirrors the field text; propertyListener is
            // used only for the "FIO" alias.
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                value = cs.toString();
                if (macrosListener != null) macrosListener.onMacrosChanged();
                if ("FIO".equals(getAlias())) {
                    propertyListener.onFioChanged(cs.toString());
                }
            }

            public void afterTextChanged(Editable p1) {

            }
        };
    }

    /**
     * Java serialization skips the constructor and the transient watcher, so the watcher must be
     * recreated here or the next onCreateView would attach null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        initTextWatcher();
    }

    @Override
    public void addValidator(StringUtils validator) {
        // Only the editable layout gets a validator; the read-only layout inflates a plain
        // TextView. The length limit falls back to 150 when the config gives no max.
        if (etInput instanceof EditText) {
            validator.addTextValidator((EditText) etInput, getConfig().getName(), getHintText(), null, getConfig().getRegEx(), null, getConfig().getMax() == null ? 150 : getConfig().getMax());
        }
    }

    @Override
    public void clearValidator(StringUtils sv) {
        sv.removeValidators(etInput);
    }

    @Override
    public String getMacroValue() {
        if (value == null) return "";
        // Only the "NDS" macro is transformed; any other macro name returns the raw text.
        switch (macroName) {
            case "NDS":
                String valuePnds = "";
                try {
                    // For example, value "56" gives 56 * 18 / 28 = 36.0, returned as "36.0"; text
                    // that does not parse leaves an empty string.
                    valuePnds += ((Double.parseDouble(value) * P_NDS_VALUE_UA) / 28);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return valuePnds;
            default:
                return value;
        }
    }

    public String getValue() {
        return value;
    }

    @Override
    protected View onCreateView(PropertyListener propertyListener, MacrosListener macrosListener) {
        this.propertyListener = propertyListener;
        this.macrosListener = macrosListener;
        // The cast to TextView below covers both layouts, because EditText is a TextView.
        TextInputLayout v = (TextInputLayout) LayoutInflater.from(activity).inflate(getConfig().getRestrictionMode() == ParamConf.RestrictionMode.RO ?
                R.layout.text_input_textview_common : R.layout.text_input_edit_text_common, null);
        etInput = (TextView) v.findViewById(R.id.etInput);
        v.setHint(getConfig().getName());
        etInput.setText(this.value);
        etInput.addTextChangedListener(textWatcher);
        if (etInput instanceof EditText) {
            ((EditText) etInput).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Required fields are checked when focus leaves them, so errors appear while
                    // the user moves between fields and not only on submit.
                    if (!hasFocus && getConfig().getRequired())
                        validator.validate(etInput);
                }
            });
            // The "DEST" field is left multi-line, while every other editable field is single-line
            // and its action key moves to the next field.
            if (!"DEST".equals(getAlias())) {
                etInput.setSingleLine();
                etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
        return v;
    }

    public void setValue(String value) {
        this.value = value;
        if (etInput != null) {
            // Clearing empty text keeps the watcher attached, so listeners hear the field become
            // empty; non-empty text is set with the watcher detached.
            if (StringUtils.isEmpty(value) && etInput instanceof EditText) {
                ((EditText) etInput).getText().clear();
            } else {
                etInput.removeTextChangedListener(textWatcher);
                etInput.setText(value);
                try {
                    // Moves the cursor to the end of the new text; any exception here is logged so
                    // the watcher is still re-attached below.
                    if (etInput instanceof EditText) {
                        ((EditText) etInput).setSelection(value.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                etInput.addTextChangedListener(textWatcher);
            }
        }
    }
}

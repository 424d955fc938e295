/*
 * Spinner list property that keeps the key and display text of the selected row, read by position
 * from ComboBoxConf when the base reports a selection. When the spinner is built, it reselects the
 * stored display text. Macros get the key for code "KOD" and the display text otherwise, or ""
 * before any selection.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;

public class ListPropertyComboBox extends ListPropertyComboBoxBase implements Serializable {

    /**
     * Null until a row is selected or setValue is called.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    @Override
    public void addValidator(final StringUtils validator) {
    }

    @Override
    public void clearValidator(StringUtils validator) {
    }

    @Override
    public String getMacroValue(String macroCode) {
        if (macroCode.equals("KOD")) return value != null ? value.getKey() : "";
        return value != null ? value.getVal() : "";
    }

    @Override
    public void onItemSelected(int position, MacrosListener macrosListener) {
        if (value == null) value = new ValueBean();
        if (getConfig() != null) {
            // Without a config nothing is stored and no listener is notified, but an empty
            // ValueBean still replaces null.
            this.value.setKey(getConfig().getKeyText(position));
            this.value.setVal(getConfig().getDisplayText(position));
            if (macrosListener != null) macrosListener.onChanged();
        }
    }

    public static class ValueBean implements Serializable {

        private String key;
        private String val;

        public ValueBean() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(final String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(final String val) {
            this.val = val;
        }
    }

    /**
     * Run by the base after the adapter is set. It finds the stored display text in the adapter
     * and selects it. Position -1 leaves the selection alone, and any exception is logged.
     */
    @Override
    protected void getSpinner(Spinner spinner) {
        try {
            if (value != null && value.val != null) {
                ArrayAdapter myAdap = (ArrayAdapter) spinner.getAdapter();
                int spinnerPosition = myAdap.getPosition(value.val);
                if (spinnerPosition != -1) {
                    spinner.setSelection(spinnerPosition);
                }

            }
        } catch (Exception e) {
            DebugLog.log(e);
        }

    }

    public void setValue(ValueBean valueBean) {
        this.value = valueBean;
    }
}

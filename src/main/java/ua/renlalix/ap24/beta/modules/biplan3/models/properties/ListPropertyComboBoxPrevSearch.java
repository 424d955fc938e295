/*
 * Combo-box property with type "SimpleProperty" that keeps two strings per selection: value from
 * getKeyText and key from getKey, both read by position. getMacroValue returns value for any code,
 * null before a selection. It adds no validation and leaves the spinner unchanged.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.widget.Spinner;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;

public class ListPropertyComboBoxPrevSearch extends ListPropertyComboBoxBase {

    String value;
    private String key;

    public ListPropertyComboBoxPrevSearch() {
        super();

        setType("SimpleProperty");

    }

    @Override
    public void addValidator(StringUtils validator) {
    }

    @Override
    public void clearValidator(StringUtils validator) {
    }

    @Override
    public String getMacroValue(String macroCode) {
        return value;
    }

    @Override
    public void onItemSelected(int position, MacrosListener macrosListener) {
        if (getConfig() != null) {
            this.value = getConfig().getKeyText(position);
            this.key = getConfig().getKey(position);
        }
    }

    @Override
    void getSpinner(Spinner spinner) {
    }

    public String getKey() {
        return key;
    }

}

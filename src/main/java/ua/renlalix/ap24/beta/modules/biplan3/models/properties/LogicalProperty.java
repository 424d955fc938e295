/*
 * Checkbox property holding a boolean. The layout root is used as the CheckBox, which is set from
 * value and labelled with the config name. Each toggle stores the new state and notifies the
 * macros listener. It adds no validation and returns "" for every macro.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ParamConf;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;

public class LogicalProperty extends Property<ParamConf> implements Serializable {

    private boolean value;

    public LogicalProperty() {
    }

    @Override
    public void addValidator(StringUtils validator) {
    }

    @Override
    public void clearValidator(StringUtils validator) {
    }

    @Override
    public String getMacroValue(String macroCode) {
        return "";
    }

    public boolean isValue() {
        return value;
    }

    @Override
    protected View onCreateView(final PropertyListener propertyListener, final MacrosListener macrosListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutRes.biplan3_logical_property_view, null);
        // The inflated layout's root must itself be a CheckBox, or this cast throws.
        CheckBox box = (CheckBox) view;
        // The state is set before the listener is attached, so restoring value does not fire
        // onChanged.
        box.setChecked(value);
        box.setText(getConfig().getName());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                value = isChecked;
                if (macrosListener != null) macrosListener.onChanged();
            }
        });
        return view;
    }

}

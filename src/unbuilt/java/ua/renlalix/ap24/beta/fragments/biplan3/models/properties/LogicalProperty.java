/*
 * Binds a single boolean to a check box labelled with the config name. Each toggle stores the new
 * state and notifies the macros listener, while the macro text is always empty and both validator
 * hooks do nothing.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.Serializable;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.ParamConf;

public class LogicalProperty extends Property<ParamConf> implements Serializable {
	boolean value;

	public String getMacroValue() {
		return "";
	}

	@Override
	protected View onCreateView(PropertyListener propertyListener, final MacrosListener macrosListener) {
		final CheckBox checkBox = (CheckBox) LayoutInflater.from(activity).inflate(
                R.layout.biplan3_logical_property_view, null);
		// The stored state is applied before the listener is attached, so restoring it on creation
		// does not fire onMacrosChanged.
		checkBox.setChecked(value);
		checkBox.setText(getConfig().getName());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				value = isChecked;
				// The macros listener may be null, and the value is still updated in that case.
				if (macrosListener != null) {
					macrosListener.onMacrosChanged();
				}
			}
		});
		return checkBox;
	}

	@Override
	public void clearValidator(StringUtils validator) {

	}

	@Override
	public void addValidator(StringUtils validator) {

	}

	public boolean isValue() {
		return value;
	}

}

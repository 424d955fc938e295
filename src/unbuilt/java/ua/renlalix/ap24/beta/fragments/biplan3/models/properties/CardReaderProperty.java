/*
 * Property with a standard config whose overridden methods do nothing. onCreateView returns null,
 * no validator is added or removed, and getMacroValue returns null. The class only holds a value
 * string, exposed through getValue.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.view.View;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.StandartConf;

public class CardReaderProperty extends Property<StandartConf> implements Serializable {
    /**
     * Nothing in this class assigns value.
     */
    String value;

    public String getValue() {
        return this.value;
    }

    @Override
    public void addValidator(StringUtils utils) {

    }

    @Override
    public void clearValidator(StringUtils utils) {

    }

    @Override
    protected View onCreateView(PropertyListener propertyListener, MacrosListener macrosListener) {
        return null;
    }

    @Override
    public String getMacroValue() {
        return null;
    }
}

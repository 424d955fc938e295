/*
 * Holds a card reader value as a plain string with no view, no validation and no macro value:
 * onCreateView and getMacroValue return null, and both validator hooks do nothing.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.view.View;

import java.io.Serializable;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.StandartConf;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;

public class CardReaderProperty extends Property<StandartConf> implements Serializable {
    /**
     * Package-private with no setter here, so it is read through getValue and assigned only from
     * within this package.
     */
    String value;

    public String getValue() {
        return value;
    }

    @Override
    public void addValidator(StringUtils validator) {

    }

    @Override
    public void clearValidator(StringUtils validator) {

    }

    @Override
    protected View onCreateView(PropertyListener listener, MacrosListener macrosListener) {
        return null;
    }

    @Override
    public String getMacroValue(String macrosName) {
        return null;
    }


}

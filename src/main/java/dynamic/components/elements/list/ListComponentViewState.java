/*
 * Holds the list element's state: the selected key, the multi-select flag and the disabled flag.
 * createFromJson builds it from JSON with Gson and then copies the "value" field by hand.
 */
package dynamic.components.elements.list;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

/*
 * View state of list component element.
 */

public class ListComponentViewState extends BaseComponentElementViewState implements CanBeDisabledViewState {

    private boolean multiSelect;
    private String listValue;
    private boolean disabled;

    public static ListComponentViewState createFromJson(JsonObject jsonElement) {
        Type listComponentStateType = new TypeToken<ListComponentViewState>() {
        }.getType();

        // The JSON is parsed by Gson before the null check, so the check guards only the manual
        // read of "value".
        ListComponentViewState listComponentState = (ListComponentViewState) GsonParser.instance().parse(jsonElement, listComponentStateType);

        if (jsonElement !=null) {
            JsonElement value = jsonElement.get("value");

            if (value != null) {
                String characterValue = null;

                // Only a JSON string is copied. A number, object, array or JSON null leaves the
                // value that the Gson parse produced.
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    characterValue = value.getAsJsonPrimitive().getAsString();
                }

                if (characterValue != null) {
                    listComponentState.setValue(characterValue);
                }
            }
        }

        return listComponentState;
    }


    @Override
    public boolean getDisabled() {
        return disabled;
    }


    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.List;
    }


    public String getValue() {
        return listValue;
    }


    public boolean isMultiSelect() {
        return multiSelect;
    }


    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }


    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }


    public void setValue(String listValue) {
        this.listValue = listValue;
    }

}

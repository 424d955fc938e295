/*
 * Holds the serialisable state of a radio group: the selected option key, the option list, the
 * layout direction and the disabled flag. createFromJson builds an instance through the shared
 * GsonParser using a TypeToken. getDirection falls back to column whenever the field is null, so a
 * null left by deserialisation or by setDirection(null) reads as column.
 */
package dynamic.components.elements.radioGroup;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.groups.basegroup.DirectionType;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class RadioComponentViewState extends BaseComponentElementViewState implements CanBeDisabledViewState {
    private String value;
    private AutocompleteComponentData[] list;
    private DirectionType direction;
    private boolean disabled;

    /**
     * Applied by the constructor and by getDirection when the field is null.
     */
    private final static DirectionType DEFAULT_DIRECTION = DirectionType.column;

    public RadioComponentViewState() {
        super();
        this.direction = DEFAULT_DIRECTION;
    }

    public static RadioComponentViewState createFromJson(JsonObject json){
        Type type = new TypeToken<RadioComponentViewState>(){}.getType();
        // The cast relies on the parser returning an object of the type described by the
        // TypeToken.
        return (RadioComponentViewState) GsonParser.instance().parse(json, type);
    }

    public DirectionType getDirection() {
        // The default is written back into the field, so later reads and serialisation see column
        // instead of null.
        if(direction == null){
            direction = DEFAULT_DIRECTION;
        }
        return direction;
    }

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    public AutocompleteComponentData[] getList() {
        return list;
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.RadioGroup;
    }

    public String getValue() {
        return value;
    }

    public void setDirection(DirectionType direction) {
        this.direction = direction;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setList(AutocompleteComponentData[] list) {
        this.list = list;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

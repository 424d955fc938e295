/*
 * View state for the checkbox item; it adds no fields to the div state and only reports its own
 * component type and builds itself from JSON.
 */
package dynamic.components.groups.checkboxItem;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.groups.div.DivComponentViewState;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class CheckBoxItemViewState extends DivComponentViewState {


    /**
     * The anonymous TypeToken subclass captures the concrete type, so the shared Gson-based parser
     * builds this class rather than a parent type; the result is then cast back.
     */
    public static CheckBoxItemViewState createFromJson(JsonObject json) {
        Type type = new TypeToken<CheckBoxItemViewState>() {
        }.getType();
        return (CheckBoxItemViewState) GsonParser.instance().parse(json, type);
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.CheckBoxItem;
    }
}

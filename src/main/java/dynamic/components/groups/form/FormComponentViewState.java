/*
 * View state of a form, reporting its type as Form and parsed from JSON by the shared Gson-based
 * parser. Its optional onSubmit section supplies the submit action and the default submit model.
 * Both getters return null when that section is absent.
 */
package dynamic.components.groups.form;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.Type;
import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.utils.GsonParser;

public class FormComponentViewState extends BaseComponentGroupViewState {
    @Override
    public Type getType() {
        return Type.Form;
    }

    public static FormComponentViewState createFromJson(JsonObject jsonObject) {
        // The anonymous TypeToken subclass produces the runtime Type that is handed to the shared
        // parser.
        java.lang.reflect.Type formViewStateType = new TypeToken<FormComponentViewState>(){}.getType();
        return (FormComponentViewState) GsonParser.instance().parse(jsonObject, formViewStateType);
    }

    public String getAction() {
        return onSubmit != null ? onSubmit.getAction() : null;
    }

    // Contents of the "onSubmit" JSON object: the submit action and the default submit model.
    private static class OnSubmit {
        private String action;
        private JsonObject defaultModel;

        private String getAction() {
            return action;
        }

        private JsonObject getDefaultModel() {
            return defaultModel;
        }
    }

    /**
     * Left null when the JSON has no onSubmit section, and both getAction and getDefaultModel
     * guard against that.
     */
    private OnSubmit onSubmit;

    public JsonObject getDefaultModel() {
        return onSubmit != null ? onSubmit.getDefaultModel() : null;
    }
}

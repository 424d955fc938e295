/*
 * Reads a field description from JSON: its name, type and id, the value under the "default" key,
 * and an optional list of choices with one ChoiceModel per array element. Missing scalar keys give
 * "" or 0 through the opt getters.
 */
package ua.renlalix.ap24.beta.modules.kabanchik.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FieldAttributeModel implements Serializable {

    String name;
    int type;
    int id;
    int default_optional;
    private ArrayList<ChoiceModel> choices;

    public FieldAttributeModel (JSONObject jo) {

        name    =   jo.optString("name");
        type    =   jo.optInt("type");
        id      =   jo.optInt("id");
        default_optional    =   jo.optInt("default");
        // choices stays null when the "choices" key is absent or is not an array, but becomes an
        // empty list for an empty array, so callers must handle both cases.
        JSONArray choices_array       =   jo.optJSONArray("choices");
        if (choices_array != null){
            choices = new ArrayList<>();
            for (int i = 0; i < choices_array.length(); i++){
                // An element that is not an object is skipped after its stack trace is printed, so
                // the list can be shorter than the array.
                try {
                    choices.add(new ChoiceModel(choices_array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ArrayList<ChoiceModel> getChoices() {
        return choices;
    }

    public int getDefault_optional() {
        return default_optional;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}

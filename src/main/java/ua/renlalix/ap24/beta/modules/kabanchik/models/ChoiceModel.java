package ua.renlalix.ap24.beta.modules.kabanchik.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One choice of a task field (FieldAttributeModel "choices").
 */
public class ChoiceModel implements Serializable {

    private final int id;
    private final String name;

    public ChoiceModel(JSONObject jo) {
        id = jo.optInt("id");
        name = jo.optString("name");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

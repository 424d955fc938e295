package mobi.evvato.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** One contact channel of a user: its type ("phone", ...) and value. */
public class ContactItem implements Serializable {
    private String type;
    private String value;

    public ContactItem() {
    }

    public ContactItem(JSONObject json) {
        if (json != null) {
            type = json.optString("type", null);
            value = json.optString("value", null);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("value", value);
        return json;
    }

    @Override
    public String toString() {
        return "ContactItem{type=" + type + ", value=" + value + "}";
    }
}

/*
 * Builds a form request for whatever action is passed in. The map carries companyID,
 * taskReference, and the properties serialized through JsonMapper into a JSON array. Each property
 * entry is then trimmed before sending: an empty "value" object is dropped and "config" is
 * cleared.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class PrevSearchOrSettingsRecepientRP extends BaseFormRP {

    String action;
    String companyID;
    String taskReference;
    List<Property> properties;


    public PrevSearchOrSettingsRecepientRP(String action, String companyID, String taskReference, List<Property> properties) {
        this.action = action;
        this.companyID = companyID;
        this.taskReference = taskReference;
        this.properties = properties;
    }

    @Override
    public HashMap<String, Object> getProcessDataMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", companyID);
        hashMap.put("taskReference", taskReference);
        try {
            String jsonStr = JsonMapper.getInstance().toJson(properties);
            JSONArray propertyArray = new JSONArray(jsonStr);

            for (int i = 0; i < propertyArray.length(); i++) {
                JSONObject jsonObject = propertyArray.getJSONObject(i);
                JSONObject jsonValue = jsonObject.optJSONObject("value");
                // names() is null only for an object with no keys, so a value of {} is removed
                // entirely. Non-empty objects and non-object values are kept.
                if (jsonValue != null && jsonValue.names() == null) {
                    jsonObject.remove("value");
                }
                // In org.json, putting null removes the key, so every property is sent without
                // "config".
                jsonObject.put("config", null);
            }
            hashMap.put("property", propertyArray);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the map is returned without the
            // "property" key.
            e.printStackTrace();
        }

        return hashMap;
    }

    @Override
    public String getAction() {
        return action;
    }
}

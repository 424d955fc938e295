/*
 * Reads a Start, End and Date string for a working-hours entry from one JSON object.
 */
package ua.renlalix.ap24.beta.modules.sushi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkingHoursModel {
    String Start;
    String End;
    String Date;
    public WorkingHoursModel(JSONObject json) {
        // getString throws on the first missing key, so the fields after it stay null. For
        // example, without End, Start is set but End and Date stay null.
        try {
            Start = json.getString("Start");
            End = json.getString("End");
            Date = json.getString("Date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDate() {
        return Date;
    }

    public String getEnd() {
        return End;
    }

    public String getStart() {
        return Start;
    }
}

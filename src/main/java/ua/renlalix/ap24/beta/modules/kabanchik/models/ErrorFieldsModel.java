/*
 * Wraps one field-level error read from a JSON object, holding the field's name and its message;
 * each is an empty string when its key is missing.
 */
package ua.renlalix.ap24.beta.modules.kabanchik.models;

import org.json.JSONObject;

public class ErrorFieldsModel {

    String field_name;
    String field_error_msg;

    public ErrorFieldsModel (JSONObject jo){

        field_name = jo.optString("field_name");
        field_error_msg =  jo.optString("field_error_msg");
    }

    public String getField_error_msg() {
        return field_error_msg;
    }

    public String getField_name() {
        return field_name;
    }
}

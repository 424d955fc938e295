/*
 * API request named get_user_data_info that sends an empty parameter map and, once parseResponce
 * has run, holds the reply's user_data object as a JSON string for geResponceJsonString.
 */
package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.request;

import com.google.gson.JsonParser;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class GetUserDataRequestRP extends ApiRequestBased {

    private String responceJs;

    public GetUserDataRequestRP() {
        super("get_user_data_info");
    }

    public String geResponceJsonString() {
        return responceJs;
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public void parseResponce(String json) {
        // Throws if the reply lacks an object under user_data, leaving responceJs unchanged; it
        // stays null until a parse succeeds.
        responceJs = new JsonParser().parse(json).getAsJsonObject().get("user_data").getAsJsonObject().toString();
    }
}

/*
 * Builds the parameters for an "orderDiscount" API call from an action, a service id and optional
 * JSON params, and turns the response into a list of AllDiscountModel through Gson. getListModel
 * returns null until parseResponce has parsed a response.
 */
package ua.renlalix.ap24.beta.modules.discount.requests;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.discount.models.AllDiscountModel;

public class AllDiscountCardRequest extends ApiRequestBased {

    private String action;
    private String id;
    private final JSONObject js;

    private ArrayList<AllDiscountModel> listModel;

    public AllDiscountCardRequest(String action, String id, JSONObject js) {
        super("orderDiscount");

        this.action = action;
        this.id = id;
        this.js = js;
    }

    public ArrayList<AllDiscountModel> getListModel() {
        return listModel;
    }

    @Override
    public HashMap<String, String> getParams() {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("action", action);
        params.put("serviceId", id);
        // The params key is left out entirely when no JSON object was given, rather than being
        // sent empty.
        if (null != js) {
            params.put("params", js.toString());
        }

        return params;

    }

    @Override
    public void parseResponce(String s) {
        Log.d("PARSE_S ", s);
        try {
            // Expects a body shaped like {"data":{"array":[...]}}; a missing key or malformed JSON
            // lands in the catch and leaves listModel unchanged.
            JSONArray jsonArray = new JSONObject(s).getJSONObject("data").getJSONArray("array");
            // The anonymous TypeToken subclass keeps the generic List<AllDiscountModel> type at
            // runtime, so Gson builds model objects and not plain maps.
            Type listType = new com.google.gson.reflect.TypeToken<List<AllDiscountModel>>() {
            }.getType();
            listModel = new Gson().fromJson(jsonArray.toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

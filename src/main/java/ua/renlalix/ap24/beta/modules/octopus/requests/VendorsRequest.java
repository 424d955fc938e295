package ua.renlalix.ap24.beta.modules.octopus.requests;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.octopus.models.VendorModel;

/**
 * The vendors (clubs, venues) of one activity type.
 */
public class VendorsRequest extends BaseOctopusRequest {

    private final ArrayList<VendorModel> vendors = new ArrayList<>();

    public VendorsRequest(String path, JSONObject params) {
        super(path, params);
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        vendors.clear();
        JSONArray list = OctopusListParser.list(json, "vendors");
        for (int i = 0; i < list.length(); i++) {
            vendors.add(new VendorModel(list.getJSONObject(i)));
        }
    }

    public ArrayList<VendorModel> getVendors() {
        return vendors;
    }
}

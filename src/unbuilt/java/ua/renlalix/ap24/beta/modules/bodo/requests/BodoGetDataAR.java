/*
 * Requests catalog data for one city and, on demand, the city list. The constructor fixes the
 * "bodo_get_data" path and the two inputs, and getParams sends them. parseResponce runs the base
 * parsing first and then maps the whole text into Response. getCities, getDefaultCity and
 * getYmlCatalog read that parsed state, so they work only after parseResponce has run.
 */
package ua.renlalix.ap24.beta.modules.bodo.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.ApiException;
import ua.renlalix.ap24.beta.modules.bodo.models.City;
import ua.renlalix.ap24.beta.modules.bodo.models.YmlCatalog;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class BodoGetDataAR extends ApiRequestBased {

    private final String cityCode;
    private final boolean needCityList;
    private Response resp;

    public BodoGetDataAR(String cityCode, boolean needCityList){
        super("bodo_get_data");

        this.cityCode = cityCode;
        this.needCityList = needCityList;
    }

    /**
     * resp is null before parsing, so calling this earlier throws a NullPointerException.
     */
    public ArrayList<City> getCities() {
        return resp.cities;
    }

    public String getDefaultCity() {
        return resp.defaultCity;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("city", cityCode);
        // The flag travels as text: true becomes "true" and false becomes "false".
        params.put("need_city_list", String.valueOf(needCityList));

        return params;
    }

    public YmlCatalog getYmlCatalog() {
        // Unlike the other getters, a response without data gives null here instead of failing.
        return resp.data != null ? resp.data.ymlCatalog : null;
    }

    @Override
    public void parseResponce(String responce) throws JSONException, ApiException {
        // Base parsing runs first. If it throws, resp keeps its previous value.
        super.parseResponce(responce);
        resp = JsonHelper.getInstance().fromJson(responce, Response.class);
    }

    @Override
    public String toString() {
        return "BodoGetDataAR{" +
                "resp=" + resp +
                '}';
    }

    public static class Response {

        private Data data;
        @SerializedName("default_city") private String defaultCity;
        private ArrayList<City> cities;

        @Override
        public String toString() {
            return "Response{" +
                    "data=" + data +
                    ", defaultCity='" + defaultCity + '\'' +
                    ", cities=" + cities +
                    '}';
        }
    }

    public static class Data {
        @SerializedName("yml_catalog") private YmlCatalog ymlCatalog;
    }

}

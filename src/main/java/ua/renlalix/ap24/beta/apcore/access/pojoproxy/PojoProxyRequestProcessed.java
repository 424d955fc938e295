/*
 * Sends a request built from one of three sources and turns the JSON reply's "data" member into an
 * object of a class the caller supplies. Each constructor stores one request source plus the
 * response class. getExtraParams uses a raw string first, then a model serialised by JsonMapper,
 * and otherwise the base class's value; extraPostParams returns the map, which is null unless the
 * map constructor was used. parseResponse fills respModel, so getRespModel returns null until a
 * response has been parsed.
 */
package ua.renlalix.ap24.beta.apcore.access.pojoproxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.network.processors.BaseRequestProcessor;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class PojoProxyRequestProcessed extends BaseRequestProcessor {
    private Object reqModel;
    private String reqString;
    private Object respModel;
    private Class respClass;
    private HashMap<String, Object> stringHashMap;

    public PojoProxyRequestProcessed(String requestName, Object req, Class respClass) {
        super(requestName);
        reqModel = req;
        this.respClass = respClass;
    }

    public PojoProxyRequestProcessed(String requestName, String req, Class respClass) {
        super(requestName);
        reqString = req;
        this.respClass = respClass;
    }

    public PojoProxyRequestProcessed(String requestName, HashMap<String, Object> stringObjectHashMap, Class respClass) {
        super(requestName);
        stringHashMap = stringObjectHashMap;
        this.respClass = respClass;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        return stringHashMap;
    }

    @Override
    protected String getExtraParams() {
        if (reqString != null) {
            return reqString;
        } else if (reqModel != null) {
            return JsonMapper.getInstance().toJson(reqModel);
        } else {
            return super.getExtraParams();
        }
    }


    public Object getRespModel() {
        return respModel;
    }

    @Override
    protected void parseResponse(Object object) throws JSONException {
        // With no response class nothing is parsed and respModel stays null.
        if (respClass == null)
            return;

        // The parsed reply must be a JSONObject; any other type throws ClassCastException here.
        JSONObject response = (JSONObject) object;

        // Missing "data" is treated as an empty JSON object
        String data = "{}";
        Object obj = data;
        if (response.has("data")) {
            obj = data = response.get("data").toString();
        }
        // A String response class keeps the raw JSON text of "data", so {"data":{"a":1}} yields
        // the string {"a":1}. Any other class is built from that text by JsonMapper.
        if (String.class.isAssignableFrom(respClass)) {

            respModel = obj;
        } else {
            respModel = (JsonMapper.getInstance().fromJson(data, respClass));
        }
    }
}

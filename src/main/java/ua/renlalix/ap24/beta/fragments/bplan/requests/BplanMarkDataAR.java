/*
 * Request for the "getMarkData" method in the "biplan" group, marked with request_method "get".
 * Its body sends the mark and time strings exactly as the constructor received them.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanMarkDataAR extends BplanBaseAR {

    public BplanMarkDataAR(String mark,String time) {
        this.mark=mark;
        this.time=time;
    }

    private String mark,time;

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "getMarkData");
        map.put(BPLAN_REQUEST_METHOD, "get");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject joHolder = new JSONObject();
        joHolder.put("mark", mark);
        joHolder.put("time", time);
        return joHolder;
    }
}

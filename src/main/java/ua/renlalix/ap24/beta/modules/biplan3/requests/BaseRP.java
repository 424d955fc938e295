/*
 * Base for biplan3 API calls: subclasses name an action and supply a data map, and this class
 * posts both as a single processData JSON parameter. It hands the reply's data field back to the
 * subclass.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public abstract class BaseRP extends ApiRequestBased {
    HashMap<String, Object> processDataMap;

    public BaseRP() {
        super("biplan3");
    }

    public abstract String getAction();

    @Override
    public HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public int getTimeoutInMillisecond() {
        // Three minutes, that is 180000 ms.
        return 3 * 60 * 1000;
    }

    @Override
    public HashMap<String, String> getPostParams() {
        HashMap<String, String> map = new HashMap<>();
        processDataMap = getProcessDataMap();
        if (processDataMap == null) processDataMap = new HashMap<>();
        // Put last, so it replaces any action key a subclass set; a null map yields just the
        // action.
        processDataMap.put("action", getAction());
        map.put("processData", "" + new JSONObject(processDataMap));
        return map;
    }


    public abstract HashMap<String, Object> getProcessDataMap();

    @Override
    public void parseResponce(String result) {
        try {
            // Bad JSON, a missing data field or a JSONException from the subclass is printed, and
            // the subclass's parsed result stays unset.
            parseResponce(new JSONObject(result).get("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void parseResponce(Object data) throws JSONException;
}

/*
 * Base class for action handlers. handleResponse converts the data object into the subclass's
 * class from getPojoClass and hands the result to processPojo, which subclasses override. A
 * subclass whose getPojoClass returns null gets no call unless it overrides handleResponse itself.
 */
package ua.renlalix.ap24v6.channels.dataparser;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.core.jsonconverter.JsonConverterFactory;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

abstract public class CommandHandler {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    public void handleResponse(JSONObject rootObject, boolean result, String reqId, JSONObject dataObj, boolean isFromTcpService) throws JSONException {
        // Conversion is skipped when the response failed, carries no data, or the subclass names
        // no target class.
        if (result && dataObj != null && getPojoClass() != null) {
            processPojo(reqId, JsonConverterFactory.INSTANCE.getInstance().convertToPojoModel(dataObj.toString(), getPojoClass()), isFromTcpService, rootObject);
        }
    }

    public void processPojo(String reqId, Object pojo, boolean isFromTcpService, JSONObject rootObject) throws JSONException {
        // this method should be overridden
    }

    public abstract Class getPojoClass();
}

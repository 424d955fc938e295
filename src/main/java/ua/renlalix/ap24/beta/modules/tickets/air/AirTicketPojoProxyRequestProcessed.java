/*
 * Air-ticket request that lets a session-expiry code in the parsed reply replace the inherited
 * error text. Both getters read error_code from the inherited jData and return the literal
 * INVALID_SESSION on a match; a null jData or any other code falls through to the base class.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;

class AirTicketPojoProxyRequestProcessed extends PojoProxyRequestProcessed {

    public AirTicketPojoProxyRequestProcessed(String path, Object seg, Class respToModel) {
        super(path, seg, respToModel);
    }
    public AirTicketPojoProxyRequestProcessed(String path, String seg, Class respToModel) {
        super(path, seg, respToModel);
    }
    /**
     * Upcasting the map selects the base constructor that takes an Object, so the params travel as
     * the request data.
     */
    public AirTicketPojoProxyRequestProcessed(String path, HashMap<String, String> params, Class respToModel) {
        super(path, (Object) params, respToModel);
    }

    @Override
    public String getErrorResp() {
        final String INVALID_SESSION = "INVALID_SESSION";
        // optString returns an empty string for a missing key, so a reply without error_code never
        // matches.
        String error_code = jData != null ? jData.optString("error_code") : "";
        if (INVALID_SESSION.equals(error_code)) return error_code;
        return super.getErrorResp();
    }

    @Override
    public String getErrorMessage() {
        final String INVALID_SESSION = "INVALID_SESSION";
        String error_code = jData != null ? jData.optString("error_code") : "";
        if (INVALID_SESSION.equals(error_code)) return error_code;
        return super.getErrorMessage();
    }
}

/*
 * Builds the card list request. The constructor fixes the "tlcm/cardlist" path and stores both
 * ids, and getParams packs them into one JSON string under the single form key "params".
 */
package ua.renlalix.ap24.beta.modules.tapandpay;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class GooglePayCardListRequest extends ApiRequestBased {
    private String walletAccountId;
    private String deviceId;

    public GooglePayCardListRequest(String walletAccountId, String deviceId) {
        super("tlcm/cardlist");
        this.walletAccountId = walletAccountId;
        this.deviceId = deviceId;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Example: ids "w1" and "d1" give params={"walletAccountId":"w1","deviceId":"d1"}.
        HashMap<String, String> p = new HashMap<>();
        final JsonObject params = new JsonObject();
        params.add("walletAccountId", new JsonPrimitive(walletAccountId));
        params.add("deviceId", new JsonPrimitive(deviceId));
        p.put("params", params.toString());
        return p;
    }
}

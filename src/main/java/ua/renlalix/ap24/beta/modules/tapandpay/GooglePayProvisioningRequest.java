/*
 * Builds the provisioning request for the "google/provisioning" path. The card, wallet account and
 * device ids are stored at construction and sent as one JSON string under the "params" key.
 */
package ua.renlalix.ap24.beta.modules.tapandpay;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class GooglePayProvisioningRequest extends ApiRequestBased {
    private String cardId;
    private String walletAccountId;
    private String deviceId;

    public GooglePayProvisioningRequest(String cardId, String walletAccountId, String deviceId) {
        super("google/provisioning");
        this.cardId = cardId;
        this.walletAccountId = walletAccountId;
        this.deviceId = deviceId;
    }

    @Override
    public HashMap<String, String> getParams() {
        // The three ids become a JSON object, and that object's text is the only value in the
        // returned map.
        HashMap<String, String> p = new HashMap<>();
        final JsonObject params = new JsonObject();
        params.add("cardId", new JsonPrimitive(cardId));
        params.add("walletAccountId", new JsonPrimitive(walletAccountId));
        params.add("deviceId", new JsonPrimitive(deviceId));
        p.put("params", params.toString());
        return p;
    }
}

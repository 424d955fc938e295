/*
 * Request for the "sendReceiptReq" method in the "biplan" group. It sends the payment ID and an
 * email address. The constructor takes the payment ID first, then the email.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanReceiptAR extends BplanBaseAR {

    private String paymentId;
    private String email;

    public BplanReceiptAR(String paymentId, String email) {
        this.email = email;
        this.paymentId = paymentId;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(GROUP_METHOD, "biplan");
        param.put(METHOD, "sendReceiptReq");
        return param;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject joHolder = new JSONObject();
        joHolder.put("paymentId", paymentId);
        joHolder.put("email", email);
        return joHolder;
    }
}

/*
 * Request for the "commitPayment" method in the "biplan" group. It sends the payment ID, the card
 * ID and the pass. Note the constructor order: payment ID first, then card, then pass.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanCommitPaymentAR extends BplanBaseAR {
    String pass, payCardID, paymentId;

    public BplanCommitPaymentAR(String paymentId, String payCardID, String pass) {
        this.paymentId = paymentId;
        this.payCardID = payCardID;
        this.pass = pass;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "commitPayment");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject joHolder = new JSONObject();
        joHolder.put("paymentId", paymentId);
        // In the JSON body the card field is named "cardId", not after the field payCardID.
        joHolder.put("cardId", payCardID);
        joHolder.put("pass", pass);
        return joHolder;
    }
}

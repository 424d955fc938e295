/*
 * Sends a part-payment call to the given API name with the payment and card ids as parameters, and
 * keeps the raw response text for getResp.
 */
package ua.renlalix.ap24.beta.modules.partPayment.request;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class PartPaymentRequest extends ApiRequestBased {
    private String resp;
    private String paymentID;
    private String cardID;

    public PartPaymentRequest(String api, String paymentID, String cardID) {
        super(api);
        this.paymentID = paymentID;
        this.cardID = cardID;
    }

    /**
     * Both error overrides only pass on the base class result.
     */
    @Override
    public int getErrorCode() {
        int ret = super.getErrorCode();
        return ret;
    }

    @Override
    public String getErrorResp() {
        String ret = super.getErrorResp();
        return ret;
    }

    /**
     * Null until parseResponce has run.
     */
    public String getResp() {
        return resp;
    }

    @Override
    public HashMap<String, String> getParams() {
        // paymentID goes out as "dogovorId" and cardID as "fromId"; a null id is put in as a null
        // value.
        HashMap<String, String> params = new HashMap<>();
        params.put("dogovorId", paymentID);
        params.put("fromId", cardID);
        return params;
    }

    @Override
    public void parseResponce(String s) {
        resp = s;
    }
}

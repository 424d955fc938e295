package ua.renlalix.ap24.beta.apcore.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;

/** Hands a scanned code (a payment point, an ATM, a partner's code) to the bank: action "input". */
public class InputRequest extends ApiRequest {

    /** The scanned code. */
    public String code;

    public InputRequest() {
        super("input");
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        return params;
    }
}

/*
 * Base for deposit API calls: it passes "deposits" to the ApiRequest constructor and by default
 * adds no extra post parameters and ignores the response. Subclasses override extraPostParams to
 * set the action and parseResponse to read the reply, using the shared package-visible Gson.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

import com.google.gson.Gson;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.network.request.ApiRequest;

public class BaseDepositRequest extends ApiRequest{
    Gson gson = new Gson();

    public BaseDepositRequest(){
        super("deposits");
    }

    @Override
    protected void parseResponse(Object data) {

    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        return new HashMap<>();
    }
}

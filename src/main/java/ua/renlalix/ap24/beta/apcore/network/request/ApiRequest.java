package ua.renlalix.ap24.beta.apcore.network.request;

import ua.renlalix.ap24.beta.apcore.network.processors.BaseRequestProcessor;

/**
 * A JSON request of the older screens posted under its action (the endpoint).
 */
public abstract class ApiRequest extends BaseRequestProcessor {

    public ApiRequest(String action) {
        super(action);
    }
}

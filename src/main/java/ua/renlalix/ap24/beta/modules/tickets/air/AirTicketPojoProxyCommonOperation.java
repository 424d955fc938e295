/*
 * Wraps an air-ticket request as an API operation and turns the framework's completion callback
 * into a typed one: the response model is cast to T and handed to a one-argument hook that
 * subclasses override.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiOperation;

public class AirTicketPojoProxyCommonOperation<T> extends ApiOperation<AirTicketPojoProxyRequestProcessed> {
    public AirTicketPojoProxyCommonOperation(String action, Object data, Class responseClass) {
        super(new AirTicketPojoProxyRequestProcessed(action, data, responseClass));
    }

    public AirTicketPojoProxyCommonOperation(String action, HashMap<String, String> params, Class responseClass) {
        super(new AirTicketPojoProxyRequestProcessed(action, params, responseClass));
    }

    public AirTicketPojoProxyCommonOperation(AirTicketPojoProxyRequestProcessed request) {
        super(request);
    }

    /**
     * Final, so subclasses cannot bypass the cast and get the raw request; they override the typed
     * hook below, which does nothing by default.
     */
    @Override
    public final void onPostOperation(AirTicketPojoProxyRequestProcessed request, boolean head) {
        onPostOperation((T) request.getRespModel());
    }

    public void onPostOperation(T responseModel) {

    }
}

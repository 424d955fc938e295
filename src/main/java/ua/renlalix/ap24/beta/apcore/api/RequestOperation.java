package ua.renlalix.ap24.beta.apcore.api;

/**
 * An operation of one or more requests, sent in order.
 */
public class RequestOperation extends Operation {

    public RequestOperation(ApiRequest... requests) {
        super(requests);
    }
}

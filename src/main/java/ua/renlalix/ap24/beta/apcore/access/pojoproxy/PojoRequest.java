package ua.renlalix.ap24.beta.apcore.access.pojoproxy;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiOperation;

/**
 * An operation whose answer's "data" is mapped to a model of class R and handed to
 * {@link #onPostOperation(Object)}.
 */
public class PojoRequest<R> extends ApiOperation<PojoProxyRequestProcessed> {

    public PojoRequest(PojoProxyRequestProcessed processor) {
        super(processor);
    }

    /**
     * Sends req under the request name: text as it is, a map as post params, any other model as
     * its JSON.
     */
    @SuppressWarnings("unchecked")
    public PojoRequest(String requestName, Object req, Class<?> respClass) {
        super(req instanceof String ? new PojoProxyRequestProcessed(requestName, (String) req, respClass)
                : req instanceof HashMap ? new PojoProxyRequestProcessed(requestName, (HashMap<String, Object>) req, respClass)
                : new PojoProxyRequestProcessed(requestName, req, respClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostOperation(PojoProxyRequestProcessed processor, boolean fromCache) {
        onPostOperation((R) processor.getRespModel());
    }

    /** The mapped answer; null when no response class was given. */
    public void onPostOperation(R response) {
    }
}

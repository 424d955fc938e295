/*
 * Turns a remote method name into an NRequest. The constructor derives a method group once from
 * the concrete subclass's name, and prepareRequest combines that group with the method name,
 * parameters, HTTP method and an optional parser.
 */
package ua.renlalix.ap24.beta.sdk.methods;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;

public class NApiBase
{
    public static final String METHOD = "method";
    public static final String GROUP_METHOD = "groupMethod";

    /**
     * Set once at construction and shared by every request this instance builds.
     */
    private String mMethodGroup;

    protected NApiBase()
    {
        String className = getClass().getSimpleName();

        if (className == null)
        {
            throw new ClassCastException("Enclosing classes denied.");
        }

        // The method group is the lower-cased part of the class name after the "NApiBplan" prefix.
        className = className.substring("NApiBplan".length());
        // For example NApiBplanAddress leaves Address here, so the group is address. The first
        // nine characters are dropped without checking them, and a name shorter than that has
        // already thrown StringIndexOutOfBoundsException.
        mMethodGroup = className.toLowerCase();
    }

    protected NRequest prepareRequest(String method, NParameters params, NRequest.HttpMethod httpMethod)
    {
        return prepareRequest(method, params, httpMethod, null);
    }

    protected NRequest prepareRequest(String method, NParameters params, NRequest.HttpMethod httpMethod, NParser parser)
    {
        // Yields for example groupMethod=address&method=city, with neither part escaped.
        String url = String.format("groupMethod=%s&method=%s", mMethodGroup, method);
        NRequest request = new NRequest(url, params, httpMethod);
        request.setResponseParser(parser);

        return request;
    }
}

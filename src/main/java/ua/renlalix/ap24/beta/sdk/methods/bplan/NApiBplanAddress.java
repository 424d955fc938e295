/*
 * Builds POST requests in the address group, one per remote method name, handing the caller's
 * parameters and parser straight to prepareRequest.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplanAddress extends NApiBase
{
    public NRequest city(NParameters params, NParser parser)
    {
        // The url becomes groupMethod=address&method=city.
        return prepareRequest("city", params, NRequest.HttpMethod.POST, parser);
    }

    public NRequest finalAddress(NParameters params, NParser parser)
    {
        return prepareRequest("finalAddress", params, NRequest.HttpMethod.POST, parser);
    }

    public NRequest street(NParameters params, NParser parser)
    {
        return prepareRequest("street", params, NRequest.HttpMethod.POST, parser);
    }
}

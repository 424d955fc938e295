/*
 * Builds POST requests in the user group, one per remote method name, each passing the caller's
 * parameters and parser straight to prepareRequest, for example groupMethod=user&method=info.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplanUser extends NApiBase
{
	public NRequest addAddress(NParameters params, NParser parser)
    {
        return prepareRequest("addAddress", params, NRequest.HttpMethod.POST, parser);
    }
	
	public NRequest addresses(NParameters params, NParser parser)
    {
        return prepareRequest("addresses", params, NRequest.HttpMethod.POST, parser);
    }
	
    public NRequest info(NParameters params, NParser parser)
    {
        return prepareRequest("info", params, NRequest.HttpMethod.POST, parser);
    }
}

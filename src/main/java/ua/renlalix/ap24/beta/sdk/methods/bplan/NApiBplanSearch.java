/*
 * Builds the search group's one POST request, giving groupMethod=search&method=plain with the
 * caller's parameters and parser.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplanSearch extends NApiBase
{
    public NRequest plain(NParameters params, NParser parser)
    {
        return prepareRequest("plain", params, NRequest.HttpMethod.POST, parser);
    }
}

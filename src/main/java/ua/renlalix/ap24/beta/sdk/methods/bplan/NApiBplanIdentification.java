/*
 * Builds the identification group's single POST request, whose method name is the string below,
 * passing the caller's parameters and parser through unchanged.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplanIdentification extends NApiBase
{
    public NRequest privat24(NParameters params, NParser parser)
    {
        return prepareRequest("privat24", params, NRequest.HttpMethod.POST, parser);
    }
}

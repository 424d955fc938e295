/*
 * Builds POST requests in the biplan group. The one-argument methods pass no parser, and
 * getCompanyServices has an overload that takes one.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplanBiplan extends NApiBase
{
    public NRequest addInBiplan(NParameters params)
    {
        return prepareRequest("addInBiplan", params, NRequest.HttpMethod.POST);
    }

    public NRequest commitPayment(NParameters params)
    {
        return prepareRequest("commitPayment", params, NRequest.HttpMethod.POST);
    }

    public NRequest getCompanyConfig(NParameters params)
    {
        // The extra request_method=get pair rides inside the method string, giving
        // groupMethod=biplan&method=getCompanyConfig&request_method=get while the HTTP method
        // stays POST.
        return prepareRequest("getCompanyConfig&request_method=get", params, NRequest.HttpMethod.POST);
    }

    public NRequest getCompanyServices(NParameters params)
    {
        return prepareRequest("getCompanyServices", params, NRequest.HttpMethod.POST);
    }

    public NRequest getCompanyServices(NParameters params, NParser parser)
    {
        return prepareRequest("getCompanyServices", params, NRequest.HttpMethod.POST, parser);
    }

    public NRequest getMarkData(NParameters params)
    {
        // Appends the same pair as getCompanyConfig, so this url also carries request_method=get
        // over a POST.
        return prepareRequest("getMarkData&request_method=get", params, NRequest.HttpMethod.POST);
    }

    public NRequest searchAdvanceDebt(NParameters params)
    {
        return prepareRequest("searchAdvanceDebt", params, NRequest.HttpMethod.POST);
    }
}

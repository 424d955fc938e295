/*
 * Builds one POST request in the mobile group; the slash in its method name is kept as is, giving
 * groupMethod=mobile&method=user/cards.
 */
package ua.renlalix.ap24.beta.sdk.methods.bplan;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NParser;
import ua.renlalix.ap24.beta.sdk.methods.NApiBase;

public class NApiBplanMobile extends NApiBase
{
    public NRequest userCards(NParameters params, NParser parser)
    {
        return prepareRequest("user/cards", params, NRequest.HttpMethod.POST, parser);
    }
}

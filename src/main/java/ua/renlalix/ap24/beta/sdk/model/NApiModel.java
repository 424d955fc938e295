/*
 * Base for models filled from JSON by reflection; parse changes this instance in place and returns
 * it.
 */
package ua.renlalix.ap24.beta.sdk.model;

import org.json.JSONObject;

public class NApiModel
{
    public NApiModel()
    {
    }

    public NApiModel(JSONObject json)
    {
        parse(json);
    }

    public NApiModel parse(JSONObject json)
    {
        return NParseUtils.parseViaReflection(this, json);
    }
}

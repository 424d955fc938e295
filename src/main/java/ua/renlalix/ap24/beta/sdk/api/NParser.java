/*
 * Base parser whose createModel yields null unless a subclass overrides it.
 */
package ua.renlalix.ap24.beta.sdk.api;

import org.json.JSONObject;

public abstract class NParser
{
	public Object createModel(JSONObject json)
	{
		return null;
	}

}

/*
 * Builds a model by creating an instance of the given NApiModel class by reflection and letting it
 * parse the JSON. Any failure, including a missing no-argument constructor, yields null.
 */
package ua.renlalix.ap24.beta.sdk.api;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class NDefaultParser extends NParser
{
	private final Class<? extends NApiModel> mModelClass;

	public NDefaultParser(Class<? extends NApiModel> modelClass)
	{
		mModelClass = modelClass;
	}

	@Override
	public Object createModel(JSONObject json)
	{
		NApiModel apiModel = null;
		try
		{
			apiModel = mModelClass.newInstance();
			apiModel.parse(json);

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			apiModel = null;
		}
		return apiModel;
	}
}

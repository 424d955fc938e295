/*
 * Turns a JSON object of service properties into a list of name, default and value models. It also
 * walks such a list and writes a "value" field into the matching entries of a service's
 * "properties" object. The service object is changed in place and returned.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyServicesParser
{
	public class ServicePropertyModel
	{
		public String propertyName;
		public String default1;
		public String value;
		public ServicePropertyModel(String propertyName, String default1, String value)
		{
			this.propertyName = propertyName;
			this.default1 = default1;
			this.value = value;
		}
	}

	public JSONObject insertClientInputInServiceProperties(List<ServicePropertyModel> properties, JSONObject service) throws JSONException
	{
		for (ServicePropertyModel servicePropertyModel : properties)
		{
			// Throws JSONException if the service has no "properties" object or lacks the named
			// property.
			JSONObject responseProperties = service.getJSONObject("properties");
			JSONObject requestProperty = responseProperties.getJSONObject(servicePropertyModel.propertyName);
			requestProperty.put("value", "Hello");
		}

		return service;
	}

	public List<ServicePropertyModel> parse(JSONObject response)
	{
		List<ServicePropertyModel> properties = new ArrayList<>();
		for (Iterator<String> iter = response.keys(); iter.hasNext();)
		{
			String key = iter.next();
			// Every value in the response must be a JSON object; missing "default" or "value"
			// fields become empty strings through optString.
			JSONObject property = response.optJSONObject(key);
			properties.add(new ServicePropertyModel(key, property.optString("default"), property.optString("value")));
		}

		return properties;
	}
}

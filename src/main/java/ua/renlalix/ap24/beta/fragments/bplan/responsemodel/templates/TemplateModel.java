/*
 * Holds one payment template read from a JSON string, plus the address id it was grouped under;
 * values are exposed only through getters.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.templates;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateModel {
    String categoryId;
    String serviceName;
    String ls;
    String name;
    String templateId;
    String clientAccount;
    String addressID;
    String serviceId;

	/**
	 * getString throws on the first missing key and the exception is only printed, so fields after
	 * that key stay null; if content is not valid JSON, addressID stays null too, since it is set
	 * after parsing.
	 */
	public TemplateModel(String content, String id) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            this.addressID = id;
            categoryId = jsonObject.getString("category_id");
            serviceName = jsonObject.getString("service_name");
            ls = jsonObject.getString("ls");
            // name is taken from the company key.
            name = jsonObject.getString("company");
            templateId = jsonObject.getString("template_id");
            clientAccount = jsonObject.getString("client_account");
        } catch (JSONException e) {
            e.printStackTrace();
        }

	}
	
	public String getAddressID() {
		return addressID;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getClientAccount() {
		return clientAccount;
	}

	public String getLs() {
		return ls;
	}

	public String getName() {
		return name;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getTemplateId() {
		return templateId;
	}
}

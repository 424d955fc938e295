/*
 * Extends the shared archive base with three extra values read from the same JSON body that is
 * also passed to the base constructor.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.model.ArchiveModelBased;

public class GiosArchiveModel extends ArchiveModelBased {

	private String jecNumber;
	private String clientAddress;
	private String clientAccount;

	/**
	 * A body that fails to parse only prints the exception and leaves all three fields null. A
	 * parsed body with missing keys gives empty strings instead.
	 */
	public GiosArchiveModel(String body) {
		super(body);
		JSONObject bodyJSONOBJ = null;
		try {
			bodyJSONOBJ = new JSONObject(body);
			jecNumber = bodyJSONOBJ.optString("jecNumber");
			clientAddress = bodyJSONOBJ.optString("clientAddress");
			clientAccount = bodyJSONOBJ.optString("clientAccount");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getClientAccount() {
		return clientAccount;
	}

	public String getClientAddress() {
		return clientAddress;
	}

	public String getJecNumber() {
		return jecNumber;
	}
}

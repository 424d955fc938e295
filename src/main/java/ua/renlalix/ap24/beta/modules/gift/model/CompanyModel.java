/*
 * Holds one company entry built from a JSON object. Because the opt getters are used, each absent
 * key leaves an empty string or 0. compareTo orders entries by descending prior, so sorting a list
 * puts the highest priority first.
 */
package ua.renlalix.ap24.beta.modules.gift.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CompanyModel implements Serializable, Comparable {

	private String category;
	private int prior;
	private String companyID;
	private String nameCompany;
	private String nameDiscription;
	private String iconURL;

	public CompanyModel() {

	}

	public CompanyModel(JSONObject obj) {
		nameCompany = obj.optString("name");
		nameDiscription = obj.optString("description");
		iconURL = obj.optString("image");
		category = obj.optString("category");
		prior = obj.optInt("prior");
		companyID = obj.optString("compani_id");
	}

	/**
	 * Casting throws ClassCastException for anything that is not a CompanyModel. Prior 5 compared
	 * with 2 returns -1, which places 5 first.
	 */
	@Override
	public int compareTo(Object another) {
		CompanyModel g = (CompanyModel) another;
		if (this.getPrior() > g.getPrior())
			return -1;
		else if (this.getPrior() < g.getPrior())
			return 1;
		else
			return 0;
	}

	public String getCategory() {
		return category;
	}

	public String getCompanyID() {
		return companyID;
	}

	public String getIconURL() {
		return iconURL;
	}

	public String getNameCompany() {
		return nameCompany;
	}

	public String getNameDiscription() {
		return nameDiscription;
	}

	public int getPrior() {
		return prior;
	}
}

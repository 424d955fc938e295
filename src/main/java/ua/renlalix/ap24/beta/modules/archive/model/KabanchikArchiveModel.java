/*
 * Parses one archived order from a JSON body into title, addresses, category, region, status,
 * executor details and two raw JSON arrays. The body goes to the base class first and is then
 * parsed again here. Getters expose the result, and a few setters let the status and executor data
 * be updated afterwards.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.model.ArchiveModelBased;

public class KabanchikArchiveModel extends ArchiveModelBased implements Serializable {
	String title;
	String description;
	String private_description;
	String address;
	String address_to;
	String email;
	private int category_id;
	private int region_id;
	private String execution_date;
	/**
	 * Transient, so Java serialization skips it and a deserialized copy has null here. The same
	 * holds for actions.
	 */
	private transient JSONArray attributes;
	String category_name;
	String region_name;
	/**
	 * Read from the JSON key "status", not "statusOrder".
	 */
	private int statusOrder;
	String executor_name;
	String executor_phone;
	private transient JSONArray actions;
	String description_cl;
	private String executor_photo;

	/**
	 * If the body is not valid JSON, the exception is only printed and every field keeps its
	 * default: null for the strings and arrays, 0 for the ints. Missing keys give empty strings, 0
	 * for the ints via optInt, and null for the two arrays via optJSONArray.
	 */
	public KabanchikArchiveModel(String body) {
		super(body);
		JSONObject bodyJSONOBJ = null;

		try {
			bodyJSONOBJ = new JSONObject(body);
			title = bodyJSONOBJ.optString("title");
			description = bodyJSONOBJ.optString("description");
			private_description = bodyJSONOBJ.optString("private_description");
			address = bodyJSONOBJ.optString("address");
			address_to = bodyJSONOBJ.optString("address_to");
			email = bodyJSONOBJ.optString("email");
			category_id = bodyJSONOBJ.optInt("category_id");
			region_id = bodyJSONOBJ.optInt("region_id");
			execution_date = bodyJSONOBJ.optString("execution_date");
			// optJSONArray returns null when the key is absent or not an array, so callers of
			// getAttributes must handle null.
			attributes = bodyJSONOBJ.optJSONArray("attributes");
			category_name = bodyJSONOBJ.optString("category_name");
			region_name = bodyJSONOBJ.optString("region_name");
			statusOrder = bodyJSONOBJ.optInt("status");
			executor_name = bodyJSONOBJ.optString("executor_name");
			executor_phone = bodyJSONOBJ.optString("executor_phone");
			actions = bodyJSONOBJ.optJSONArray("actions");
			description_cl = bodyJSONOBJ.optString("description_cl");
			executor_photo = bodyJSONOBJ.optString("executor_photo");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JSONArray getActions() {
		return actions;
	}

	public String getAddress() {
		return address;
	}

	public String getAddress_to() {
		return address_to;
	}

	public JSONArray getAttributes() {
		return attributes;
	}

	public int getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	/**
	 * Overrides the base getter so it returns the description field parsed in this class.
	 */
	@Override
	public String getDescription() {
		return description;
	}

	public String getDescription_cl() {
		return description_cl;
	}

	public String getEmail() {
		return email;
	}

	public String getExecution_date() {
		return execution_date;
	}

	public String getExecutor_name() {
		return executor_name;
	}

	public String getExecutor_phone() {
		return executor_phone;
	}

	public String getExecutor_photo() {
		return executor_photo;
	}

	public String getPrivate_description() {
		return private_description;
	}

	public int getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public int getStatusOrder() {
		return statusOrder;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Replaces the array reference outright; callers still holding the old array do not see the
	 * new one.
	 */
	public void setActions(JSONArray actions) {
		this.actions = actions;
	}

	public void setExecutor_name(String executor_name) {
		this.executor_name = executor_name;
	}

	public void setExecutor_phone(String executor_phone) {
		this.executor_phone = executor_phone;
	}

	public void setExecutor_photo(String executor_photo) {
		this.executor_photo = executor_photo;
	}

	public void setStatusOrder(int statusOrder) {
		this.statusOrder = statusOrder;
	}

}

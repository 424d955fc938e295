/*
 * Holds a gift card offer parsed from JSON, plus the state of an order for it. The count field
 * comes from JSON and is adjusted by setCountIncrement. orderCount is the chosen quantity, which
 * incrementCount and decreaseCount keep between 1 and 999. toJson writes back the parsed fields
 * with componentID and order_id, and compareTo sorts cards by descending prior.
 */
package ua.renlalix.ap24.beta.modules.gift.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCardModel implements Serializable, Comparable {

	private String category;
	private String id;
	private String name;
	private String nominal;
	private String image;
	private String description;
	private String compani_id;
	private int prior;
	private int count;

	/**
	 * Starts at 1; incrementCount and decreaseCount never move it outside 1..999, but setCount
	 * assigns it with no bounds.
	 */
	private int orderCount = 1;
	private String componentID;
	private String order_id;
	private String statusPay;

	public GiftCardModel(JSONObject obj) {
		name = obj.optString("name");
		nominal = obj.optString("nominal");
		id = obj.optString("id");
		image = obj.optString("image");
		prior = obj.optInt("prior");
		count = obj.optInt("count");

		componentID = obj.optString("componentID");
		order_id = obj.optString("order_id");
		compani_id = obj.optString("compani_id");
	}

	/**
	 * Same ordering as the company model: a higher prior returns -1 and sorts earlier, and an
	 * equal prior returns 0.
	 */
	@Override
	public int compareTo(Object another) {
		GiftCardModel g = (GiftCardModel) another;
		if (this.getPrior() > g.getPrior())
			return -1;
		else if (this.getPrior() < g.getPrior())
			return 1;
		else
			return 0;
	}

	public void decreaseCount() {
		if (orderCount > 1)
			orderCount--;
	}

	public String getCategory() {
		return category;
	}

	public String getCompaniId() {
		return compani_id;
	}

	public String getComponentID() {
		return componentID;
	}

	public int getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getNominal() {
		return nominal;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public int getPrior() {
		return prior;
	}

	public String getStatusPay() {
		return statusPay;
	}

	public void incrementCount() {
		if (orderCount < 999)
			orderCount++;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCompaniId(String compani_id) {
		this.compani_id = compani_id;
	}

	/**
	 * Prefixes the given value to the card id, so "cart" with id "42" gives "cart42".
	 */
	public void setComponentID(String compID) {
		componentID = compID + this.getId();
	}

	public void setCount(int count) {
		orderCount = count;
	}

	/**
	 * Adds to count rather than orderCount, so 3 with an increment of 2 gives 5, and a negative
	 * argument lowers it.
	 */
	public void setCountIncrement(int countIncrement) {
		count = count + countIncrement;

	}

	public void setOrder_id(String orderId) {
		order_id = orderId;

	}

	public void setStatusPay(String statusPay) {
		this.statusPay = statusPay;
	}

	/**
	 * category, description, compani_id, orderCount and statusPay are not written, so they are
	 * absent from this JSON.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("name", name);
		obj.put("id", id);
		obj.put("nominal", nominal);
		obj.put("image", image);
		obj.put("prior", prior);
		obj.put("count", count);

		obj.put("componentID", componentID);
		obj.put("order_id", order_id);

		return obj;
	}
}

/*
 * Holds one archived gift-card purchase read from a JSON object. The constructor copies six keys
 * once, and the getters only read them back, so the values do not change afterwards.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import org.json.JSONObject;

public class GiftArchiveModel {

	String payment_datetime;
	String image_url;
	String gift_card_code;
	String gift_card_name;
	String amount_uah;
	String order_id;

	/**
	 * Uses optString, so a missing key becomes an empty string rather than an error. The amount
	 * and date stay as text with no number or date parsing.
	 */
	public GiftArchiveModel(JSONObject jsonObject) {
		payment_datetime = jsonObject.optString("payment_datetime");
		image_url = jsonObject.optString("image_url");
		gift_card_code = jsonObject.optString("gift_card_code");
		gift_card_name = jsonObject.optString("gift_card_name");
		amount_uah = jsonObject.optString("amount_uah");
		order_id = jsonObject.optString("order_id");
	}

	public String getAmount_uah() {
		return amount_uah;
	}

	public String getGift_card_code() {
		return gift_card_code;
	}

	public String getGift_card_name() {
		return gift_card_name;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPayment_datetime() {
		return payment_datetime;
	}
}

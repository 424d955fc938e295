/*
 * Holds one message record parsed from JSON and can build a fresh JSON object from it. The
 * constructor reads keys in sequence and only prints a caught failure. A missing id, ccy, amt,
 * from, type or comment therefore leaves that field and every later one null, for example a
 * missing id also leaves status, card and date unset.
 */
package ua.renlalix.ap24.beta.apcore.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GMessage {
	private String id;
	private String from;
	private String ccy;
	private String amt;
	private String comment;
	private String type;
	private String date;
	private String card;
	private String to;
	private String status;
	private JSONObject object;

	public GMessage() {
	}

	public GMessage(JSONObject js) {
		try {
			to = js.optString("to");
			id = js.getString("id");
			ccy = js.getString("ccy");
			amt = js.getString("amt");
			status = js.optString("status");
			card = js.optString("card");
			from = js.getString("from");
			type = js.getString("type");
			comment = js.getString("comment");
			date = js.optString("date");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAmt() {
		return amt;
	}

	public String getCard() {
		return card;
	}

	public String getCcy() {
		return ccy;
	}

	public String getComment() {
		return comment;
	}

	public String getDate() {
		return date;
	}

	public String getFrom() {
		return from;
	}

	public String getId() {
		return id;
	}

	/**
	 * Builds a new object on each call with eight keys, leaving out to and status; org.json's put
	 * with a null value stores no mapping, so unset fields drop their keys.
	 */
	public JSONObject getObject() throws JSONException {
		JSONObject js = new JSONObject();
		js.put("date", date);
		js.put("id", id);
		js.put("from", from);
		js.put("type", type);
		js.put("amt", amt);
		js.put("comment", comment);
		js.put("ccy", ccy);
		js.put("card", card);

		return js;
	}

	public String getStatus() {
		return status;
	}

	public String getTo() {
		return to;
	}

	public String getType() {
		return type;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(String id) {
		this.id = id;
	}
}

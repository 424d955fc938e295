/*
 * Turns one trip entry from a JSON history reply into flat fields: date and time, price, status,
 * the raw request and route, stop names and numbers, car-type flags and optional car info. The
 * constructor reads keys top to bottom. A missing required key throws JSONException, which is
 * caught there, so every field after that point keeps its default. The request is stored as a
 * string so it survives Java serialization, while carInfo is transient and is null after
 * deserialization.
 */
package ua.renlalix.ap24.beta.modules.taxi.model;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxiHistoryModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String date;
	private String time;
	private ArrayList<String> names = new ArrayList<>();
	private ArrayList<String> numbers = new ArrayList<>();
	private String convRef;
	private String ccy;
	private String from;
	private String status;
	private String requestOb;
	private String id;
	private String required_time;
	private String city;
	private String cityName;
	private String route;
	private String route_address_entrance_from;
	private String priceWithAddCost;
	private String netAmt;
	private boolean isCash;
	boolean premium, wagon, minibus;
	private String userPhone;
	private long cl_cr_time;
	int close_reason;

	public TaxiHistoryModel(JSONObject jsonObject) {
		try {
			route_address_entrance_from = jsonObject.optString("route_address_entrance_from");
			city = jsonObject.optString("city");
			cityName = jsonObject.optString("cityName");
			ccy = jsonObject.optString("ccy");
			// The date is expected as two space-separated parts, so "D T" gives date "D" and time
			// "T".
			String[] split = jsonObject.getString("date").split(" ");
			date = split[0];
			time = split[1];
			priceWithAddCost = jsonObject.getString("amt");
			from = jsonObject.optString("from");
			// optString returns an empty string when "from" is absent, so a missing or empty
			// source marks the trip as cash.
			isCash = from.isEmpty();
			status = jsonObject.getString("st");
			JSONObject request = jsonObject.getJSONObject("request");
			requestOb = request.toString();
			required_time = request.optString("required_time");
			premium = request.optBoolean("premium");
			wagon = request.optBoolean("wagon");
			minibus = request.optBoolean("minibus");
			userPhone = request.optString("user_phone");
			JSONArray jsonArray = request.getJSONArray("route");
			route = jsonArray.toString();
			// Names and numbers are added once per stop in route order, so index i in both lists
			// refers to the same stop; a stop without "number" adds an empty string.
			for (int i = 0; i < jsonArray.length(); i++) {
				names.add(jsonArray.getJSONObject(i).getString("name"));
				numbers.add(jsonArray.getJSONObject(i).optString("number"));
			}
			if (jsonObject.has("carInfo")) {
				carInfo = jsonObject.getJSONObject("carInfo");
			}

			id = jsonObject.optString("id");
			convRef = jsonObject.optString("ref");

			// Without "cl_cr_time", the value falls back to milliseconds since device boot, taken
			// at parse time.
			cl_cr_time = jsonObject.optLong("cl_cr_time", SystemClock.elapsedRealtime());

			// -1 is used when the record has no close reason.
			close_reason = jsonObject.optInt("close_reason", -1);
			netAmt = jsonObject.optString("netAmt");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAuto() {
		// Flags are checked in this order, so a request with both premium and wagon set reports
		// "premium"; null means no flag is set.
		if (premium) return "premium";
		else if (wagon) return "wagon";
		else if (minibus) return "minibus";
		else return null;
	}

	private transient JSONObject carInfo;

	public JSONObject getCarInfo() {
		return carInfo;
	}

	public String getCcy() {
		return ccy;
	}

	public String getCity() {
		return city;
	}

	public String getCityName() {
		return cityName;
	}

	public long getCl_cr_time() {
		return cl_cr_time;
	}

	public int getClose_reason() {
		return close_reason;
	}

	public String getConvRef() {
		return convRef;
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

	public ArrayList<String> getNames() {
		return names;
	}

	public String getNetAmt() {
		return netAmt;
	}

	public ArrayList<String> getNumbers() {
		return numbers;
	}

	public String getPriceWithAddCost() {
		return priceWithAddCost;
	}

	public JSONObject getRequestOb() {
		if (requestOb != null) {
			try {
				// Each call parses the stored string again, so callers get a new object whose
				// changes don't reach this model; a parse error returns null.
				return new JSONObject(requestOb);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public String getRequired_time() {
		return required_time;
	}

	public String getRoute() {
		return route;
	}

	public String getRoute_address_entrance_from() {
		return route_address_entrance_from;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public boolean isCash() {
		return isCash;
	}

	public void setConvRef(String convRef) {
		this.convRef = convRef;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRequestOb(String requestOb) {
		this.requestOb = requestOb;
	}
}

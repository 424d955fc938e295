/*
 * Builds the order request for chosen seats in one car. The constructor validates its input and
 * serialises the car hash, services and tickets into string parameters. handleJSON reads the
 * order's price, electronic flag and hash from the reply. Until then the price reads 0, the flag
 * false and the hash null.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.requests;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.requests.ActionRequest;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Service;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.utils.TextUtils2;

public class RailTicketsOrderAR extends ActionRequest {
	private static final String ACTION = "ticket2_order";

	private String orderHash;
	private double price;
	private boolean isElectronic;
	private final HashMap<String, String> params;

	public RailTicketsOrderAR(String carHash, Set<Service> services, Collection<Ticket> tickets) {
		super(ACTION);
		
		if (TextUtils2.isEmpty(carHash) || services == null || tickets == null || tickets.isEmpty())
			throw new IllegalArgumentException();
		// Takes a null service out of the caller's set, changing it, while a null ticket rejects
		// the request instead.
		services.remove(null);

		for (Ticket ticket : tickets)
			if (ticket == null)
				throw new IllegalArgumentException();

		params = new HashMap<String, String>(3);
		params.put("carHash", carHash);

		// Services are sent as one JSON array string, "[]" when the set is empty.
		JSONArray jServices = new JSONArray();

		for (Service service : services)
			jServices.put(service.toJson());

		params.put("services", jServices.toString());

		// Each ticket becomes one element of the seats array, in the collection's iteration order.
		JSONArray jTickets = new JSONArray();
		for (Ticket ticket : tickets)
			jTickets.put(ticket.toJSON());

		params.put("seats", jTickets.toString());
	}

	public String getOrderHash() {
		return orderHash;
	}

	@Override
	public HashMap<String, String> getParams() {
		return params;
	}

	public double getPrice() {
		return price;
	}
	
	@Override
	protected void handleJSON(JSONObject jResp) throws JSONException {
		// Every key is required. A missing one throws JSONException, and fields assigned before it
		// keep their new values.
		JSONObject jOrder = jResp.getJSONObject("info")
				.getJSONObject("order");

		this.price = jOrder.getDouble("price");
		this.isElectronic = jOrder.getBoolean("isElectronic");
		this.orderHash = jOrder.getString("hash");
	}
	
	public boolean isElectronic() {
		return isElectronic;
	}
}

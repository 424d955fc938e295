/*
 * Requests one car's layout by its hash. Once handleJSON runs, it exposes the seats, the service
 * set, an SVG string and the name and surname values from the reply. The constructor fixes all
 * parameters, including svgCarType set to "1", and every result getter returns null until a reply
 * is handled.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.requests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.requests.ActionRequest;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Seat;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Service;
import ua.renlalix.ap24.beta.utils.TextUtils2;

/**
 * Получение схемы вагона: места, услуги и SVG-изображение.
 */
public final class Tickets2CarsAR extends ActionRequest {
	private static final String ACTION = "tickets2_cars";
	
	private String name;
	private List<Seat> seats;
	private Set<Service> services;
	private String surname;
	private String svg;
	HashMap<String, String> params;
	
	public Tickets2CarsAR(String carHash) {
		super(ACTION);
		
		if (TextUtils2.isEmpty(carHash))
			throw new IllegalArgumentException("empty hash value");
		
		// The capacity is only an initial size; the map grows to hold both entries.
		params = new HashMap<String, String>(1);
		params.put("carHash", carHash);
		params.put("svgCarType", "1");
    }

	public String getName() {
		return name;
	}

	@Override
	public HashMap<String, String> getParams() {
		return params;
	}
	
	public List<Seat> getSeats() {
		return seats;
	}
	
	public Set<Service> getServices() {
		return services;
	}
	
	public String getSurname() {
		return surname;
	}
	
	public String getSvg() {
		return svg;
	}

	@Override
	protected void handleJSON(JSONObject jResp) throws JSONException {
		// name, svg and surname come from the top level of the reply; seats and services come from
		// the nested cars object.
		name = jResp.getString("name");
		svg = jResp.getString("svg");
		surname = jResp.getString("surname");
		
		JSONObject jSch = jResp.getJSONObject("cars");
		
		JSONArray jSeats = jSch.getJSONArray("seats");
		seats = new ArrayList<Seat>(jSeats.length());
		
		// Seats keep the reply's order, and each Seat.buildFromJson result is added without a
		// check.
		for(int i = 0; i < jSeats.length(); i++)
			seats.add(Seat.buildFromJson(jSeats.getJSONObject(i)));
		
		// Информация об услугах
		JSONArray jServices = jSch.getJSONObject("car").getJSONArray("services");
		// Only each service's id string goes to Service.fromString, and entries that are equal as
		// Service values are kept once.
		services = new HashSet<Service>(jSeats.length());
		
		for(int i = 0; i < jServices.length(); i++)
			services.add(Service.fromString(jServices.getJSONObject(i).getString("id")));
	}
}

/*
 * Searches trips between two points. getParams reads transport type, point codes and date from the
 * Station2 given at construction. handleJSON turns the reply into a TripResponse, which stays null
 * until then.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.requests;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.requests.ActionRequest;
import ua.renlalix.ap24.beta.fragments.tickets.common.model.Station2;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TripResponse;

public class TicketsTripsAR extends ActionRequest {

	private static final String ACTION = "tickets2_trips";
	private static final String DEFAULT_LANG = "ru";
	
	private Station2 ticketOrder;
	private TripResponse tripResponse;
	private String lang = DEFAULT_LANG;

	public TicketsTripsAR(Station2 order) {
		super(ACTION);
		this.ticketOrder = order;
		// Overrides the "ru" default with the JVM locale's language code, with any "uk" rewritten
		// as "ua", so language "uk" sends lang=ua.
		lang = Locale.getDefault().getLanguage().replace("uk", "ua");
	}
	
	@Override
	public HashMap<String, String> getParams() {
		// A fresh map is built on each call from the current state of the order; a null order or
		// point throws NullPointerException here.
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("trtype", ticketOrder.getTransportType());
		params.put("lang", lang);
		params.put("apoint", ticketOrder.getFromPoint().code);
		params.put("bpoint", ticketOrder.getToPoint().code);
		params.put("trdate", ticketOrder.getDate());
		
		return params;
	}
	
	public TripResponse getTripResponse() {
		return this.tripResponse;
	}

	@Override
	protected void handleJSON(JSONObject jResp) {
		tripResponse = TripResponse.buildFromJson(jResp);		
	}

}

/*
 * Groups the result of a trip search: stations, trains and promotional info, built from a JSON
 * reply by buildFromJson. Stations are parsed first, so each parsed train can be linked to the
 * Station objects whose ids match its four station ids. The promotional info is then read with
 * Gson. The constructor swaps null lists for empty ones and strips null entries, so the list
 * getters never return null.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TripResponse {
	private PromoTrain promotionalInfo = new PromoTrain();
	private List<Station> stations;
	private List<Train> trains;

	public TripResponse(List<Station> stations, List<Train> trains, PromoTrain promoTrain) {
		if(stations == null)
			stations = new ArrayList<Station>();

		if(trains == null)
			trains = new ArrayList<Train>();

		// Removes nulls in place from the caller's list, stepping the index back after each
		// removal so the element shifted into that slot is checked too.
		if (stations != null) {
			for(int j = 0; j < stations.size(); j++)
				if(stations.get(j) == null)
					stations.remove(j--);
		}

		if (trains != null) {
			for(int j = 0; j < trains.size(); j++)
				if(trains.get(j) == null)
					trains.remove(j--);
		}

		this.stations = stations;
		this.trains = trains;
		this.promotionalInfo = promoTrain;
	}

	public static TripResponse buildFromJson(JSONObject in) {
		if(in == null)
			return null;

		// A missing or non-object "trips" leaves both arrays null, which yields a response with
		// empty lists.
		JSONObject jsonObject = in.optJSONObject("trips");
		in.optJSONObject("promotionalInfo");

		JSONArray trainsArray = null;
		JSONArray stationsArray = null;

		if (jsonObject != null) {
			trainsArray = jsonObject.optJSONArray("trains");
			stationsArray = jsonObject.optJSONArray("stations");
		}

		List<Station> stations = null;
		List<Train> trains = null;

		if (stationsArray != null) {
			stations = new ArrayList<Station>(stationsArray.length());
			Station tmpStation;

			for(int i = 0; i < stationsArray.length(); i++)
				if((tmpStation = Station.buildFromJson(stationsArray.optJSONObject(i))) != null)
					stations.add(tmpStation);
		}

		if (trainsArray != null) {
			trains = new ArrayList<Train>(trainsArray.length());
			Train tmpTrain;

			// A null entry is skipped, but a malformed train throws out of this method instead of
			// being skipped.
			for(int i = 0; i < trainsArray.length(); i++)
				if((tmpTrain = Train.buildFromJson(trainsArray.optJSONObject(i))) != null) {
					// Each setter checks the id again, so a station lands only in its matching
					// slot, and a slot with no matching station stays null.
					if(stations != null) {
						for (Station station : stations) {
							if(station.getId() == tmpTrain.getArrivalStationId())
								tmpTrain.setArrivalStation(station);

							if(station.getId() == tmpTrain.getDepartureStationId())
								tmpTrain.setDepartureStation(station);

							if(station.getId() == tmpTrain.getPassengerArrivalStationId())
								tmpTrain.setPassengerArrivalStation(station);

							if(station.getId() == tmpTrain.getPassengerDepartureStationId())
								tmpTrain.setPassengerDepartureStation(station);
						}
					}

					trains.add(tmpTrain);
				}
		}

		PromoTrain promoTrain;
		try {
			// getJSONObject throws when "trips" is absent; the catch then falls back to an empty
			// PromoTrain, as it does for a non-object promotionalInfo.
			promoTrain = !in.getJSONObject("trips").has("promotionalInfo") ? new PromoTrain() : new Gson().fromJson(in.getJSONObject("trips").getJSONObject("promotionalInfo").toString(), PromoTrain.class);
		} catch (JSONException e) {
			e.printStackTrace();
			promoTrain = new PromoTrain();
		}

		return new TripResponse(stations, trains, promoTrain);
	}

	public String getComment() {
		return promotionalInfo.getComment();
	}

	public Station getStation(int id) {
		for(Station station: stations)
			if(station.getId() == id)
				return station;

		return null;
	}
	
	public List<Station> getStations() {
		return stations;
	}
	
	public List<Train> getTrains() {
		return trains;
	}

	public boolean hasPromo() {
		return promotionalInfo.getTicketsCount() > 0;
	}
}

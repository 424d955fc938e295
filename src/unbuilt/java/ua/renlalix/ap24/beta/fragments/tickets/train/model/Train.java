/*
 * Holds one train from a trip search: station ids, passenger departure and arrival times, travel
 * time and car types, built directly or from a JSON object by buildFromJson. The constructor
 * rejects bad input with IllegalArgumentException, and buildFromJson turns JSON or date parse
 * failures into RuntimeException. Station objects and the car list are not constructor arguments.
 * Setters attach them later and check each one against the ids or car types already stored, so
 * those fields stay null until a caller sets them.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.utils.TextUtils2;

public final class Train implements Serializable {
	/**
	 * Shared by every buildFromJson call to parse the two passenger date strings, which must carry
	 * both the date and the hour and minute parts.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	private Station arrivalStation;
	private int arrivalStationId;
	/**
	 * Null until setCars is given a non-empty list whose cars all have a type id present in
	 * carTypes.
	 */
	List<Car> cars;
	List<CarType> carTypes;
	private Station departureStation;
	private int departureStationId;
	private String hash;
	private String number;
	private Date passengerArrivalDate;
	private Date passengerDepartureDateTime;
	private Station passengerArrivalStation;
	private int passengerArrivalStationId;
	private Station passengerDepartureStation;
	private int passengerDepartureStationId;
	/**
	 * Always positive once constructed; buildFromJson casts the JSON int to short first, so 40000
	 * becomes -25536 and is rejected.
	 */
	private short travelTime;

	public Train(String hash, int arrivalStationId, int departureStationId, int passengerArrivalStationId, int passengerDepartureStationId, String number, Date passengerArrivalDate, Date passengerDepartureTime, short travelTime, List<CarType> carTypes) {
		// Ids may be 0 but not negative; hash and number must be non-empty, both dates non-null,
		// travel time above zero and carTypes non-empty.
		if(TextUtils2.isEmpty(hash) || arrivalStationId < 0 || departureStationId < 0 || 
				passengerArrivalStationId < 0 || passengerDepartureStationId < 0 || 
				TextUtils2.isEmpty(number) || passengerArrivalDate == null || passengerDepartureTime == null || 
				travelTime <= 0 || carTypes == null || carTypes.isEmpty())
			throw new IllegalArgumentException();
		
		for(CarType carType: carTypes)
			if(carType == null)
				throw new IllegalArgumentException();
		
		// The train's own end stations must differ and so must the passenger's two. A passenger
		// may also not board at the train's final station or leave at its first one.
		if(arrivalStationId == departureStationId || passengerArrivalStationId == passengerDepartureStationId || 
				arrivalStationId == passengerDepartureStationId || departureStationId == passengerArrivalStationId)
			throw new IllegalArgumentException();
		
		// Equal times pass; only an arrival strictly earlier than the departure is rejected.
		if(passengerArrivalDate.before(passengerDepartureTime))
			throw new IllegalArgumentException("passengerDepartureDateTime must be before passengerArrivalDate");
		
		this.hash = hash;
		this.arrivalStationId = arrivalStationId;
		this.departureStationId = departureStationId;
		this.passengerArrivalStationId = passengerArrivalStationId;
		this.passengerDepartureStationId = passengerDepartureStationId;
		this.number = number;
		this.passengerArrivalDate = passengerArrivalDate;
		this.passengerDepartureDateTime = passengerDepartureTime;
		this.travelTime = travelTime;
		// The list is stored as given, so later changes made by the caller show through
		// getCarTypes and the seat counts.
		this.carTypes = carTypes;
	}
	
	/**
	 * Returns null only for a null object. Missing or mistyped keys and unparsable dates surface
	 * as RuntimeException, and values the constructor refuses raise IllegalArgumentException.
	 */
	public static Train buildFromJson(JSONObject in) {
		if(in == null)
			return null;
		
		try {
			return new Train(in.getString("hash"), in.getInt("arrivalStationId"), in.getInt("departureStationId"), 
					in.getInt("passengerArrivalStationId"), in.getInt("passengerDepartureStationId"), 
					in.getString("number"), DATE_FORMAT.parse(in.getString("passengerArrivalDate")), 
					DATE_FORMAT.parse(in.getString("passengerDepartureDate")), (short)in.getInt("travelTime"), 
					getCarTypes(in.getJSONArray("carTypes")));
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException(e); 
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Entries for which CarType.buildFromJson returns null are dropped, so the list can come back
	 * empty, which the constructor then rejects.
	 */
	private static List<CarType> getCarTypes(JSONArray in) throws JSONException {
		List<CarType> out = new ArrayList<CarType>(in.length());
		CarType tmp;
		
		for(int i = 0; i < in.length(); i++)
			if((tmp = CarType.buildFromJson(in.getJSONObject(i))) != null)
				out.add(tmp);
		
		return out;
	}
	
	/**
	 * true selects the date format and false the time format, both in the JVM default locale and
	 * time zone.
	 */
	private String getDateFormatString(Date date, boolean dateOrTime) {
		DateFormat format = dateOrTime ? DateFormat.getDateInstance() : DateFormat.getTimeInstance();
		return format.format(date);
	}

	/**
	 * Shared check for the four station setters: the station must be non-null and carry exactly
	 * the id fixed at construction.
	 */
	private void validateStation(Station station, int id) {
		if(station == null || station.getId() != id)
			throw new IllegalArgumentException();
	}
	
	public Station getArrivalStation() {
		return arrivalStation;
	}
	
	public int getArrivalStationId() {
		return arrivalStationId;
	}

	public List<CarType> getCarTypes() {
		return carTypes;
	}

	public List<Car> getCars() {
		return cars;
	}

	public Station getDepartureStation() {
		return departureStation;
	}

	public int getDepartureStationId() {
		return departureStationId;
	}

	public String getHash() {
		return hash;
	}

	public String getNumber() {
		return number;
	}

	public String getPassengerArrivalDateString() {
		return getDateFormatString(getPassengerArrivalDateTime(), true);
	}

	public Date getPassengerArrivalDateTime() {
		return passengerArrivalDate;
	}

	public Station getPassengerArrivalStation() {
		return passengerArrivalStation;
	}

	public int getPassengerArrivalStationId() {
		return passengerArrivalStationId;
	}

	public String getPassengerArrivalTimeString() {
		return getDateFormatString(getPassengerArrivalDateTime(), false);
	}

	public String getPassengerDepartureDateString() {
		return getDateFormatString(getPassengerDepartureDateTime(), true);
	}
	
	public Date getPassengerDepartureDateTime() {
		return passengerDepartureDateTime;
	}

	public Station getPassengerDepartureStation() {
		return passengerDepartureStation;
	}

	public int getPassengerDepartureStationId() {
		return passengerDepartureStationId;
	}

	public String getPassengerDepartureTimeString() {
		return getDateFormatString(getPassengerDepartureDateTime(), false);
	}

	/**
	 * Adds up free seats over all car types; types with 10 and 5 free seats give 15.
	 */
	public int getPlacesCount() {
		int res = 0;
		
		for(CarType type: getCarTypes())
			res += type.getFreeSeats();
		
		return res;
	}

	// Free seats of the last car type with the given name
	public int getPlacesCountNeededName(String name) {
		// Each matching type overwrites the count, so types A=4, B=7, A=2 asked for A give 2, and
		// no match gives 0.
		short count = 0;
		
		for(CarType type: getCarTypes())
			count = type.getName().equals(name) ? type.getFreeSeats() : count;
			
		return count;
	}

	public short getTravelTime() {
		return travelTime;
	}

	public void setArrivalStation(Station arrivalStation) {
		validateStation(arrivalStation, getArrivalStationId());
		this.arrivalStation = arrivalStation;
	}

	/**
	 * One car whose type id matches no car type rejects the whole list and leaves the previous
	 * cars in place.
	 */
	public void setCars(List<Car> cars) {
		if(cars == null || cars.isEmpty()) throw new IllegalArgumentException();
		
		for(Car car : cars) {
			boolean hasId = false;
			for(CarType carType : getCarTypes()) {
				if(car.getTypeId() == carType.getId()) {
					hasId = true;
					break;
				}
			}
			if(!hasId) throw new IllegalArgumentException();
		}
		this.cars = cars;
	}

	public void setDepartureStation(Station departureStation) {
		validateStation(departureStation, getDepartureStationId());
		this.departureStation = departureStation;
	}

	public void setPassengerArrivalStation(Station passengerArrivalStation) {
		validateStation(passengerArrivalStation, getPassengerArrivalStationId());
		this.passengerArrivalStation = passengerArrivalStation;
	}

	public void setPassengerDepartureStation(Station passengerDepartureStation) {
		validateStation(passengerDepartureStation, getPassengerDepartureStationId());
		this.passengerDepartureStation = passengerDepartureStation;
	}
	
}

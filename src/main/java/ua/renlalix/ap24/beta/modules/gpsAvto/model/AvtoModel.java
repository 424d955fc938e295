/*
 * Holds one vehicle and its last GPS fix, parsed from JSON. Every key is read with a strict
 * getter, so the first missing or mistyped key ends parsing and leaves the remaining fields at
 * their defaults, with gps_last possibly null. The constructor also rescales mileage by 0.001 and
 * rounds it to two decimals, so getMileage returns the converted figure.
 */
package ua.renlalix.ap24.beta.modules.gpsAvto.model;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class AvtoModel {

	private boolean parking;
	private String number;
	private String gps_imei;
	private String model;
	private String vin;
	private GpsLastBean gps_last;
	private String brand;
	private double mileage;

	private int statusVin;


	public AvtoModel(JSONObject obj){
		try {

			parking = obj.getBoolean("parking");
			number = obj.getString("number");
			gps_imei = obj.getString("gps_imei");
			model = obj.getString("model");
			vin = obj.getString("vin");
			brand = obj.getString("brand");
			mileage = obj.getDouble("mileage");
			// If statusVin is missing, the exception is thrown before the rescaling below, so
			// mileage keeps its raw value.
			statusVin = obj.getInt("statusVin");
			/** Подсчеты одометра */
			Double mileage2 = Double.valueOf(String.valueOf(mileage *0.001));
			BigDecimal bd = new BigDecimal(mileage2);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			mileage = bd.doubleValue();

			gps_last = new GpsLastBean(obj.getJSONObject("gps_last"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getBrand() {
		return brand;
	}

	public String getGps_imei() {
		return gps_imei;
	}

	public GpsLastBean getGps_last() {
		return gps_last;
	}

	public double getMileage() {
		return mileage;
	}

	public String getModel() {
		return model;
	}

	public String getNumber() {
		return number;
	}

	public int getStatusVin() {
		return statusVin;
	}

	public String getVin() {
		return vin;
	}

	public boolean isParking() {
		return parking;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setGps_imei(String gps_imei) {
		this.gps_imei = gps_imei;
	}

	public void setGps_last(GpsLastBean gps_last) {
		this.gps_last = gps_last;
	}

	/**
	 * Stores the value as given, without the 0.001 scaling the constructor applies.
	 */
	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setParking(boolean parking) {
		this.parking = parking;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}


	public static class GpsLastBean {

		private String datetime;
		private String lon;
		private String lat;
		private double akb;


		/**
		 * Behaves the same way: a missing key leaves it and the later fields null or 0, while lat
		 * and lon stay strings.
		 */
		public GpsLastBean(JSONObject obj){
			try {
				datetime = obj.getString("datetime");
				lon = obj.getString("lon");
				lat = obj.getString("lat");
				akb = obj.getDouble("akb");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public double getAkb() {
			return akb;
		}

		public String getDatetime() {
			return datetime;
		}

		public String getLat() {
			return lat;
		}

		public String getLon() {
			return lon;
		}

		public void setAkb(int akb) {
			this.akb = akb;
		}

		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}
	}
}

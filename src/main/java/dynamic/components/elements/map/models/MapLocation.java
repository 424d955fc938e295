package dynamic.components.elements.map.models;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/** A point of the map component's value. */
public class MapLocation implements Serializable {
	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public LatLng toLatLng() {
		return new LatLng(latitude, longitude);
	}
}

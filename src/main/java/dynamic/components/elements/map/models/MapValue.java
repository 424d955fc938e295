/*
 * Serializable pair of an address and a location; PrivatMapView stores a geocoder result of this
 * type as its last selection.
 */
package dynamic.components.elements.map.models;

import java.io.Serializable;

public class MapValue implements Serializable {
	private MapAddress address;
	private MapLocation location;

	public MapAddress getAddress() {
		return address;
	}

	public MapLocation getLocation() {
		return location;
	}

	/**
	 * A missing address counts as empty; otherwise the MapAddress all-parts rule decides.
	 */
	public boolean isAddressEmpty() {
		return address == null || address.isAddressEmpty();
	}

	public void setAddress(MapAddress address) {
		this.address = address;
	}

	public void setLocation(MapLocation location) {
		this.location = location;
	}
}

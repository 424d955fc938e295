/*
 * Serializable holder for the parts of a geocoded address, with two emptiness tests and a long and
 * a short text form.
 */
package dynamic.components.elements.map.models;

import android.text.TextUtils;

import java.io.Serializable;

@SuppressWarnings("unused")
public class MapAddress implements Serializable {
	private String administrativeArea;
	private String country;
	private String isoCountryCode;
	private String locality;
	private String postalCode;
	private String street;
	private String streetNumber;

	public String getAdministrativeArea() {
		return administrativeArea;
	}

	public String getCountry() {
		return country;
	}

	public String getIsoCountryCode() {
		return isoCountryCode;
	}

	public String getLocality() {
		return locality;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	/**
	 * True if any one of six parts is null or empty; isoCountryCode is not checked.
	 * Package-private, so MapValue.isAddressEmpty uses it.
	 */
	boolean isAddressEmpty() {
		return TextUtils.isEmpty(country)
				|| TextUtils.isEmpty(administrativeArea)
				|| TextUtils.isEmpty(locality)
				|| TextUtils.isEmpty(street)
				|| TextUtils.isEmpty(streetNumber)
				|| TextUtils.isEmpty(postalCode);
	}

	/**
	 * True only when both street and street number are missing, which is looser than
	 * isAddressEmpty.
	 */
	public boolean isShortAddressEmpty() {
		return TextUtils.isEmpty(streetNumber) && TextUtils.isEmpty(street);
	}

	public void setAdministrativeArea(String administrativeArea) {
		this.administrativeArea = administrativeArea;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setIsoCountryCode(String isoCountryCode) {
		this.isoCountryCode = isoCountryCode;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	/**
	 * Plain concatenation turns null parts into "null", e.g. a missing locality yields "UA, Kyiv,
	 * null, Main, 5".
	 */
	public String toFormattedString() {

		return country + ", " + administrativeArea + ", " + locality + ", " + street + ", " + streetNumber;
	}

	/**
	 * A null street number returns the street alone, which may itself be null. An empty number
	 * still yields "street, ".
	 */
	public String toFormattedStringShort() {
		if (streetNumber == null)
			return street;
		return street + ", " + streetNumber;
	}
}

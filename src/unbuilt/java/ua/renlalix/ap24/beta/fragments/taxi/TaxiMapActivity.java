/*
 * Lets the user pick a point on a map and turns it into address fields. onCreate reads the start
 * coordinates, the point type and the flags from the intent, then sets up the map once it is ready
 * asynchronously. The map, marker, selectedLatLng and address fields are shared by moveMarkerTo,
 * onClick and the listener classes. moveMarkerTo places the pin, animates the camera and
 * reverse-geocodes with the platform Geocoder, falling back to GeocodeHelper when no address is
 * found. Coordinates (0, 0) mean "no location" throughout.
 */
package ua.renlalix.ap24.beta.fragments.taxi;

import android.content.Context;
import android.content.res.TypedArray;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.utils.ActivityHelper;
import ua.renlalix.ap24.beta.utils.GeocodeHelper;
import ua.renlalix.ap24.beta.utils.TaxiUtil;

public class TaxiMapActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener, GoogleMap.OnMyLocationChangeListener {

	/**
	 * Zero for both means no start point was supplied.
	 */
	private double initialLat = 0;
	private double initialLng = 0;

	private GoogleMap map;
	String thoroughfare;
	String addressLine1;
	String addressLine2;
	String subThoroughfare;
	String language;
	private LatLng lastLocation;
	LatLng selectedLatLng;
	Marker marker;
	boolean useMyLocation;
	String pointType;

	/**
	 * Returns the resource id the current theme assigns to attrId, or 0 if unset; the TypedArray
	 * is recycled before returning.
	 */
	public static int resolveThemeAttr(Context context, int attrId) {
		TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[] { attrId });
		int resourceId = attrs.getResourceId(0, 0);
		attrs.recycle();
		return resourceId;
	}

	/**
	 * Stores the address, then updates the UI through runOnUiThread, so it can be called from any
	 * thread.
	 */
	private void setDescription(final String addr) {

		addressLine1 = addr;

		runOnUiThread(new AddressUpdateRunnable(this));

	}

	@Override
	public void onMyLocationChange(Location loc) {
		// Only the first fix counts, because moveMarkerTo removes this listener.
		lastLocation = new LatLng(loc.getLatitude(), loc.getLongitude());
		moveMarkerTo(lastLocation);

	}

	public void moveMarkerTo(LatLng l) {

		// Stops later location fixes from moving the pin away from the point just chosen.
		map.setOnMyLocationChangeListener(null);
		selectedLatLng = l;
		if (marker != null) {
			marker.remove();
		}

		marker = map.addMarker(new MarkerOptions().position(l).icon(BitmapDescriptorFactory.fromResource(resolveThemeAttr(this, R.attr.ic_pin))));
		CameraPosition myPosition = new CameraPosition.Builder().target(selectedLatLng).zoom(16).bearing(0).tilt(30).build();

		map.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition));
		// language is fixed in onCreate; map must already be set, so this runs only after the map
		// callback.
		Geocoder geocoder = new Geocoder(this, new Locale(language));
		List<Address> addresses;
		try {
			// This call blocks the calling thread and throws IOException when the geocoding
			// backend cannot be reached.
			addresses = geocoder.getFromLocation(l.latitude, l.longitude, 1);

			if (addresses != null && addresses.size() > 0) {
				Address add = addresses.get(0);

				// Fields are filled only for addresses with more than one line; a single-line
				// result is treated like no result and triggers the remote lookup.
				if (add.getMaxAddressLineIndex() > 0) {
					addressLine1 = add.getAddressLine(0);
					thoroughfare = add.getThoroughfare();
					subThoroughfare = add.getSubThoroughfare();
					if (subThoroughfare != null) {
						if (subThoroughfare.length() <= 0) {
							// Takes the text after the first comma. For example, "Main St 5, Town"
							// gives "Town". With no comma, indexOf returns -1, so the whole line
							// is kept, trimmed. A null subThoroughfare stays null.
							subThoroughfare = addressLine1.substring(addressLine1.indexOf(",") + 1).trim();
						}
					}
					if (add.getMaxAddressLineIndex() > 0) {
						addressLine2 = add.getAddressLine(1);
					}

				} else {
					addressLine1 = null;
					addressLine2 = null;
					thoroughfare = null;
					subThoroughfare = null;
				}

			} else {
				addressLine1 = null;
				addressLine2 = null;
				thoroughfare = null;
				subThoroughfare = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			addressLine1 = null;
			addressLine2 = null;
			thoroughfare = null;
			subThoroughfare = null;
		}
		if (addressLine1 == null || addressLine1.length() == 0) {
			// the local geocoder found nothing, ask the remote one
			GeocodeHelper.requestAddress(selectedLatLng, language, new GeocodeCallback(this));
		} else {
			// A local address was found, so it is shown on the pin at once.
			marker.showInfoWindow();
		}

	}

	/**
	 * Returns (0, 0) when the map is not ready or has no fix; callers treat that as unknown.
	 */
	public LatLng currentLocation() {
		Location myLocation = map != null ? map.getMyLocation() : null;
		if (myLocation != null) {

			return new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
		} else {
			return new LatLng(0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivIAmHere) {
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// A message is shown only when both the network and GPS providers are off.
			if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				Toast.makeText(this, getString(R.string.disable_identity_your_place), Toast.LENGTH_SHORT).show();
			else {
				lastLocation = currentLocation();
				// (0, 0) is the "no fix" value from currentLocation.
				if (lastLocation.latitude == 0 && lastLocation.longitude == 0) {
					AppHelper.showMessage(this, getString(R.string.determinate_location));
				} else {
					selectedLatLng = lastLocation;

					if (marker != null) {
						marker.remove();
					}

					marker = map.addMarker(new MarkerOptions().position(lastLocation).icon(BitmapDescriptorFactory.fromResource(resolveThemeAttr(this, R.attr.ic_pin))));
					CameraPosition myPosition = new CameraPosition.Builder().target(lastLocation).zoom(16).bearing(0).tilt(30).build();

					map.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition));
					marker.showInfoWindow();

				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager.getDefaultSharedPreferences(this);
		ActivityHelper.applyTheme(this);

		setContentView(R.layout.ac_map_taxi);
		getSupportActionBar().hide();

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			Toast.makeText(this, getString(R.string.disable_identity_your_place), Toast.LENGTH_SHORT).show();

		pointType = getIntent().getStringExtra("point");
		initialLat = getIntent().getDoubleExtra("lat", 0);
		initialLng = getIntent().getDoubleExtra("lng", 0);
		// Used as the Geocoder locale and for the remote lookup.
		language = "ru";

		((ImageView) findViewById(R.id.ivIAmHere)).setOnClickListener(this);

		// Defaults to true when the extra is missing.
		useMyLocation = getIntent().getBooleanExtra("my_location", true);

		String cityId = getIntent().getStringExtra("cityId");
		if (cityId == null) {
			// Fallback city id when the intent gives none.
			cityId = "1";
		}

		final String city = cityId;
		((MapFragment) getFragmentManager().findFragmentById(R.id.frMap)).getMapAsync(m -> {
		// The map is assigned only here, so moveMarkerTo and onClick depend on this callback
		// having run.
		map = m;
		if (map != null) {
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setCompassEnabled(true);
			map.getUiSettings().setScrollGesturesEnabled(true);
			map.setMyLocationEnabled(true);

			// Follows the user's own location only when no start point was given and pointType
			// equals the fixed literal.
			if (initialLat == 0 && initialLng == 0 && "\u0410".equals(pointType)) {
				map.setOnMyLocationChangeListener(this);
			}
			selectedLatLng = lastLocation = new LatLng(initialLat, initialLng);

			// setOnMyLocationChangeListener replaces any earlier listener, so the one set just
			// above stays active only when useMyLocation is false.
			if (useMyLocation) {

				map.setOnMyLocationButtonClickListener(new LocationButtonListener(this));
				map.setOnMyLocationChangeListener(new LocationChangeListener(this));
			} else {
				// With a description from the intent, the start point is shown without geocoding
				// again.
				addressLine1 = getIntent().getStringExtra("description");
			}

			map.setOnMapClickListener(new MapClickListener(this));
			map.setOnInfoWindowClickListener(new InfoWindowClickListener(this));

			CameraPosition.Builder position = new CameraPosition.Builder().bearing(0).tilt(30);

			// No start point: the camera moves to the city's coordinates at zoom 11 if known, or
			// to a fixed fallback target at zoom 6, and no marker is placed.
			if (lastLocation.latitude == 0 && lastLocation.longitude == 0) {
				if (TaxiUtil.cityCoordinates.get(city) != null) {
					position.zoom(11);
					position.target(TaxiUtil.cityCoordinates.get(city));
				} else {
					position.zoom(6);
					position.target(new LatLng(48.383022, 31.1828699));
				}
				map.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()));
			} else {
				position.target(lastLocation);
				position.zoom(16);
				marker = map.addMarker(new MarkerOptions().position(lastLocation).icon(BitmapDescriptorFactory.fromResource(resolveThemeAttr(this, R.attr.ic_pin))));
				// If no address is known, moveMarkerTo replaces this marker, animates the camera
				// and geocodes.
				if (addressLine1 == null || addressLine1.length() == 0) {
					moveMarkerTo(selectedLatLng);
				} else {
					marker.showInfoWindow();
					map.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()));
				}

			}
		}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

/*
 * Shows fuel stations on a Google Maps v2 fragment in one of two modes, chosen when the map
 * becomes ready. If AppCore's params carry an "azslist" list, those stations are shown after a
 * short delay and the params are cleared. Otherwise the activity handles camera moves and marker
 * clicks itself, debouncing camera changes through cameraIdleTask. Server JSON is turned into
 * markers: clusters are tracked in clusterMarkerSet, and single stations are mapped to AzsStation
 * objects in markerStations. Clicking a cluster zooms in, clicking a station opens a dialog, and
 * returnSelectedStation finishes with the chosen station's id as the result.
 */
package ua.renlalix.ap24.plugins.services.azsmap;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.api.ApiResponse;
import ua.renlalix.ap24.api.RequestExecutor;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.plugins.services.azsmap.requests.AzsStationsRequest;
import ua.renlalix.ap24.plugins.services.azsmap.requests.ClusterSearchRequest;
import ua.renlalix.ap24.plugins.services.model.AzsStation;
import ua.renlalix.ap24.utils.ThemeHelper;

public class AzsMapV2Activity extends SherlockFragmentActivity implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {
	private GoogleMap map;
	private SupportMapFragment mapFragment;
	/**
	 * Marker to AzsStation for single stations; each load method replaces it with an empty map, so
	 * lookups only find markers from the latest load.
	 */
	private HashMap markerStations;
	/**
	 * Preloaded list from the "azslist" param; null selects the camera-driven mode in onCreate.
	 */
	private ArrayList stations;
	private final Double defaultLat = 48.4559;
	private final Double defaultLon = 35.042349;

	/**
	 * Zero for both means unset, and loadStations then substitutes a fixed point.
	 */
	double selectedLat = 0;
	double selectedLon = 0;

	/**
	 * Zoom levels added per cluster click in zoomToMarker.
	 */
	private final float zoomStep = 2;
	/**
	 * Last accepted camera position; onCameraChange returns to it when zoom falls below MIN_ZOOM.
	 */
	private CameraPosition lastCameraPosition;
	long lastCameraChangeMs = 0;
	private static final int INITIAL_DELAY_MS = 100;
	private Handler handler = new Handler();
	private MenuItem refreshMenuItem = null;
	/**
	 * Markers from the last loadStationsFromJson call, split so onMarkerClick can tell clusters
	 * from stations.
	 */
	private HashSet stationMarkerSet = new HashSet();
	private HashSet clusterMarkerSet = new HashSet();
	/**
	 * Exclusive upper bounds of the cluster size buckets in makeClusterIcon; 100 and above use the
	 * last icon.
	 */
	private static final int BUCKET_3_LIMIT = 50;
	private static final int BUCKET_2_LIMIT = 25;
	private static final int BUCKET_1_LIMIT = 10;

	private static final double MAX_LATITUDE = 85d;
	/**
	 * Lower bounds that loadClusters applies to latitude and longitude before sending a request.
	 */
	private static final double MIN_LAT_BOUND = 3d;
	private static final double MIN_LNG_BOUND = 3d;
	/**
	 * Eastern edge substituted in loadClusters when the visible region wraps past 180 degrees.
	 */
	private static final double MAX_LONGITUDE = 179d;

	private static final float ANCHOR_CENTER_X = 0.5f;
	private static final float ANCHOR_CENTER_Y = 0.5f;
	private static final float CLUSTER_ANCHOR_Y = 0.5f;
	/**
	 * Bottom-middle anchor, so a single-station icon points at its position; cluster icons are
	 * centered instead.
	 */
	private static final float ANCHOR_BOTTOM_Y = 1.0f;

	/**
	 * Any zoom below this is undone in onCameraChange.
	 */
	private static final float MIN_ZOOM = 5f;
	private static final long CAMERA_DEBOUNCE_MS = 450L;
	private static final long REFRESH_INTERVAL_MS = 400L;

	private static final int SCAN_MENU_ID = 124;

	/**
	 * Posted CAMERA_DEBOUNCE_MS after each accepted camera change.
	 */
	private Runnable cameraIdleTask = new CameraIdleRunnable(this);

	/**
	 * Parses a cluster response. A non-"ok" "st" shows an error toast, but parsing still goes on.
	 * The map and both marker sets are cleared before any point is read, so the map then shows
	 * only this response. Any exception, such as a missing key or a non-numeric cluster title, is
	 * printed and ends the loop, leaving the markers added so far.
	 */
	private void loadStationsFromJson(String jsonResponse) {
		markerStations = new HashMap();
		try {
			// parse response
			JSONObject json = new JSONObject(jsonResponse);
			String status = json.getString("st");

			if (!status.equals("ok")) {
				Toast.makeText(this, getString(R.string.error_happened), Toast.LENGTH_LONG).show();
			}

			map.clear();
			stationMarkerSet.clear();
			clusterMarkerSet.clear();

			if (json.optJSONArray("points") != null) {
				JSONArray stationArray = json.getJSONArray("points");

				// draw it on the map
				for (int i = 0; i < stationArray.length(); i++) {
					JSONObject station = stationArray.getJSONObject(i);

					double lat = station.getDouble("lat");
					double lon = station.getDouble("lon");
					boolean cluster = station.getBoolean("iscluster");
					String title = station.getString("title");
					String snippet = station.getString("snippet");
					String id = station.optString("id");

					// A cluster's title is its station count, which is drawn onto its icon.
					if (cluster) {
						// cluster of stations
						LatLng position = new LatLng(lat, lon);
						Marker marker = map.addMarker(new MarkerOptions().position(position)
								.title(title)
								.snippet(snippet)
								.anchor(ANCHOR_CENTER_X, ANCHOR_CENTER_Y)
								.icon(BitmapDescriptorFactory.fromBitmap(makeClusterIcon(title))));

						clusterMarkerSet.add(marker);
					} else {
						// single station
						LatLng position = new LatLng(lat, lon);

						Marker marker = map.addMarker(new MarkerOptions().position(position)
								.title(title)
								.snippet(snippet)
								.anchor(ANCHOR_CENTER_X, ANCHOR_BOTTOM_Y)
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.ap24_map_aps)));

						stationMarkerSet.add(marker);

						// remember the station data and associate it with the
						// marker
						AzsStation stationObj = new AzsStation();

						stationObj.setLatitude(lat);
						stationObj.setLongitude(lon);
						stationObj.setAddress(snippet);
						stationObj.setName(title);
						stationObj.setId(id);

						markerStations.put(marker, stationObj);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses a nearby-stations response under "stations". Unlike loadStationsFromJson, it does not
	 * clear the map, so its markers are added to whatever is already shown. The "addres" key is
	 * read as spelled. A failing entry stops the loop and keeps the earlier markers.
	 */
	private void loadStationsFromResponse(ApiResponse response) {
		markerStations = new HashMap();
		try {
			// parse response
			JSONObject json = new JSONObject(response.body);
			JSONArray stationArray = json.getJSONArray("stations");

			// draw it on the map
			for (int i = 0; i < stationArray.length(); i++) {
				JSONObject station = stationArray.getJSONObject(i);

				// remember the station data and associate it with the marker
				AzsStation stationObj = new AzsStation();

				stationObj.setLatitude(station.getDouble("lat"));
				stationObj.setLongitude(station.getDouble("lon"));
				stationObj.setAddress(station.getString("addres"));
				stationObj.setName(station.getString("name"));
				stationObj.setId(station.getString("id"));

				LatLng position = new LatLng(station.getDouble("lat"), station.getDouble("lon"));
				String title = AppCore.getInstance().getContext().getString(R.string.refueling);
				MarkerOptions markerOptions = new MarkerOptions().position(position)
						.title(title)
						.snippet(station.getString("addres"))
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.ap24_map_aps));

				Marker marker = map.addMarker(markerOptions);
				markerStations.put(marker, stationObj);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks a background by count and draws the number in white at its center. Example: title "37"
	 * is not below 10 or 25 but is below 50, so m3 is used. The text must parse as an int, or a
	 * NumberFormatException is thrown.
	 */
	private Bitmap makeClusterIcon(String text) {
		int number = Integer.parseInt(text);

		Bitmap src;
		if (number < BUCKET_1_LIMIT) {
			src = BitmapFactory.decodeResource(getResources(), R.drawable.m1);
		} else if (number < BUCKET_2_LIMIT) {
			src = BitmapFactory.decodeResource(getResources(), R.drawable.m2);
		} else if (number < BUCKET_3_LIMIT) {
			src = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
		} else if (number < 100) {
			src = BitmapFactory.decodeResource(getResources(), R.drawable.m4);
		} else {
			src = BitmapFactory.decodeResource(getResources(), R.drawable.m5);
		}

		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(15);

		// Canvas needs a mutable bitmap, so the decoded resource is copied into a mutable
		// ARGB_8888 one.
		Bitmap dest = src.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(dest);

		// The baseline sits a third of the text size below the middle so the digits look
		// vertically centered; for a 40 px tall icon, y = 20 + 15/3 = 25.
		canvas.drawText(text, dest.getWidth() / 2, dest.getHeight() / 2 + paint.getTextSize() / 3, paint);

		return dest;
	}

	/**
	 * Adds a marker for each preloaded station, then jumps to the first station at zoom 20 and
	 * animates out to 16 over 2000 ms; stations must not be empty. Marker clicks go to
	 * StationListMarkerClickListener, and the spinner is stopped.
	 */
	final void showStations() {
		markerStations = new HashMap();
		for (Iterator i = stations.iterator(); i.hasNext();) {
			AzsStation stationObj = (AzsStation) i.next();

			// remember the station data and associate it with the marker
			LatLng position = new LatLng(stationObj.getLatitude(), stationObj.getLongitude());
			String title = AppCore.getInstance().getContext().getString(R.string.refueling);
			MarkerOptions markerOptions = new MarkerOptions().position(position)
					.title(title)
					.snippet(stationObj.getAddress())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ap24_map_aps));

			Marker marker = map.addMarker(markerOptions);
			markerStations.put(marker, stationObj);
		}

		// center on the first station
		LatLng current = new LatLng(((AzsStation) stations.get(0)).getLatitude(), ((AzsStation) stations.get(0)).getLongitude());

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 20));
		map.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
		map.setMyLocationEnabled(true);
		map.setOnMarkerClickListener(new StationListMarkerClickListener(this));

		hideRefreshIndicator();
	}

	/**
	 * Despite the names, northLat/southLon hold the north-east corner and northLon/southLat the
	 * south-west corner of the visible region.
	 */
	final void loadClusters() {
		double northLat = map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude;
		double northLon = map.getProjection().getVisibleRegion().latLngBounds.southwest.longitude;
		double southLat = map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude;
		double southLon = map.getProjection().getVisibleRegion().latLngBounds.northeast.longitude;

		// Example: a west edge of 170 and an east edge of -170 give southLon -170 < northLon 170,
		// so southLon becomes 179.
		if (southLon < northLon) {
			// the visible region crosses the 180th meridian,
			// so use the map up to its eastern edge
			southLon = MAX_LONGITUDE;
		}

		// filter out incorrect data...
		if (southLon < MIN_LNG_BOUND || northLat < MIN_LAT_BOUND)
			return;

		// ...on the next 2 lines
		northLon = northLon < MIN_LNG_BOUND ? MIN_LNG_BOUND : northLon;
		// Example: a south-west corner at longitude -5, latitude 40 is sent as 3 and 40; a region
		// whose east or north edge is below 3 is not requested at all.
		southLat = southLat < MIN_LAT_BOUND ? MIN_LAT_BOUND : southLat;

		// The current zoom is sent along with the bounds, and the spinner starts before the
		// request is executed.
		ClusterSearchRequest request = new ClusterSearchRequest("mclusterazs", northLat, northLon, southLat, southLon, map.getCameraPosition().zoom);
		ClusterSearchCallback callback = new ClusterSearchCallback(this, request);
		showRefreshIndicator();

		RequestExecutor executor = new RequestExecutor(callback, AppCore.getInstance().getContext());
		executor.execute(false);
	}

	/**
	 * The marker must be a key in markerStations; for any other marker, station is null and getId
	 * throws. Returns the id as the "id" extra with RESULT_OK and closes the activity.
	 */
	final void returnSelectedStation(Marker marker) {
		AzsStation station = (AzsStation) markerStations.get(marker);

		Intent itnt = new Intent();
		itnt.putExtra("id", station.getId());
		setResult(RESULT_OK, itnt);

		finish();
	}

	/**
	 * Requests stations around selectedLat/selectedLon, then jumps to that point at zoom 20 and
	 * animates out to 10 over 2000 ms while the request runs.
	 */
	private void loadStations() {
		if (selectedLat == 0 && selectedLon == 0) {
			selectedLat = 48.445077;
			selectedLon = 35.0448;
		}
		// load station list
		AzsStationsRequest request = new AzsStationsRequest("azs_stations", selectedLat, selectedLon, 0.002d);
		StationsCallback callback = new StationsCallback(this, request);
		showRefreshIndicator();

		RequestExecutor executor = new RequestExecutor(callback, AppCore.getInstance().getContext());
		executor.execute(false);

		LatLng current = new LatLng(selectedLat, selectedLon);

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 20));
		map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
		map.setMyLocationEnabled(true);
		map.setOnMarkerClickListener(new NearbyMarkerClickListener(this));
	}

	/**
	 * Does nothing before the menu exists or while an action view is already set, so repeated
	 * calls don't stack animations.
	 */
	private void showRefreshIndicator() {
		if (refreshMenuItem != null && refreshMenuItem.getActionView() == null) {
			ImageView refreshActionView = (ImageView) getLayoutInflater().inflate(R.layout.refresh, null);
			Animation clkws = AnimationUtils.loadAnimation(this, R.anim.clockwise_refresh);
			clkws.setRepeatCount(Animation.INFINITE);

			refreshActionView.startAnimation(clkws);
			refreshMenuItem.setVisible(true);
			refreshMenuItem.setActionView(refreshActionView);
		}
	}

	/**
	 * Removes the spinning view and hides the menu item; before the menu is created it does
	 * nothing.
	 */
	final void hideRefreshIndicator() {
		if (refreshMenuItem != null) {
			if (refreshMenuItem.getActionView() != null) {
				refreshMenuItem.getActionView().clearAnimation();
				refreshMenuItem.setActionView(null);
			}

			if (refreshMenuItem != null)
				refreshMenuItem.setVisible(false);
		}
	}

	/**
	 * Non-cancelable, so only the refuel or cancel button closes the dialog; both listeners
	 * receive the marker.
	 */
	public AlertDialog buildStationDialog(final Marker marker) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.refueling)
				.setPositiveButton(R.string.refuel, new RefuelClickListener(this, marker))
				.setNegativeButton(R.string.common_cancel, new CancelClickListener(this, marker))
				.setMessage(marker.getSnippet());

		builder.setCancelable(false);
		return builder.create();
	}

	protected void moveToDefault() {
		LatLng defaultCamera = new LatLng(defaultLat, defaultLon);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultCamera, 10));
	}

	/**
	 * Example: zoom 15 becomes 17; zoom 20 with a maximum of 21 is capped at 21.
	 */
	protected void zoomToMarker(Marker marker) {
		float zoomLevel = map.getCameraPosition().zoom + zoomStep;

		if (map.getMaxZoomLevel() < zoomLevel) {
			zoomLevel = map.getMaxZoomLevel();
		}

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomLevel));
	}

	/**
	 * The first call has no previous position and is always accepted.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		if (lastCameraPosition != null) {
			if (position.equals(lastCameraPosition))
				// camera did not move
				return;

			if (position.zoom < MIN_ZOOM) {
				// too small zoom - move the camera back to the latest stable
				// position
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCameraPosition.target, lastCameraPosition.zoom));
				return;
			}
		}

		// Each accepted change posts cameraIdleTask CAMERA_DEBOUNCE_MS later and records its time
		// in lastCameraChangeMs.
		this.lastCameraPosition = position;

		lastCameraChangeMs = System.currentTimeMillis();
		handler.postDelayed(cameraIdleTask, CAMERA_DEBOUNCE_MS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// the map requires OpenGL ES 2.0
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// reqGlEsVersion holds the major version in its upper 16 bits, so 0x00020000 means ES 2.0.
		if (info.reqGlEsVersion < 0x00020000) {
			// Not enough
			Toast.makeText(this, "Не доступно для модели Вашего телефона", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		setTheme(ThemeHelper.getThemeId());
		setContentView(R.layout.ap24_azsmap_v2_activity);

		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// Everything that touches map runs inside this callback, because map is null until the
		// fragment delivers it.
		mapFragment.getMapAsync(m -> {
		map = m;
		map.setMyLocationEnabled(true);

		// see if there is preloaded list
		AppCore core = AppCore.getInstance();
		Map data = core.getParams();

		if (data != null) {
			stations = (ArrayList) data.get("azslist");
		}

		// Params are cleared after reading, so the list is used by this opening only.
		core.setParams((Map) null);

		// setup handlers according to the mode
		if (stations == null /* AzsList mode */) {
			map.setOnMarkerClickListener(this);
			map.setOnCameraChangeListener(this);

			moveToDefault();
		} else {
			// Preloaded mode runs ShowStationsRunnable after INITIAL_DELAY_MS on a new Handler,
			// instead of registering this activity's camera and marker listeners.
			new Handler().postDelayed(new ShowStationsRunnable(this), INITIAL_DELAY_MS);
		}
		});
	}

	/**
	 * Empty body that does not call super, so nothing is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem scanMenuItem = menu.add(0, SCAN_MENU_ID, 0, R.string.scan);
		scanMenuItem.setIcon(R.drawable.ic_action_refresh_list);
		scanMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// Looks up the item just added so the refresh indicator methods can reach it; until this
		// runs, refreshMenuItem is null.
		refreshMenuItem = menu.findItem(SCAN_MENU_ID);

		return true;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (clusterMarkerSet.contains(marker))
			zoomToMarker(marker);
		else {
			AlertDialog dialog = buildStationDialog(marker);
			dialog.show();
		}

		return true;// event has been consumed
	}
}

/*
 * Shows a list of fuel stations, passed in through AppCore's params under "azslist", as markers on
 * a MapActivity map, together with a "you are here" marker taken from the device's last known
 * location. onCreate reads the list and centers on its first station. It then starts a nearby
 * search or builds markers, and registers for GPS updates. Each update calls
 * refreshLocationOverlay, which clears all overlays, adds the location overlay when a fix exists,
 * and then re-adds the station overlay through refreshOverlays. stationMarkers is the shared
 * marker list that buildStationMarkers fills and buildOverlay reads. GPS updates are removed in
 * onPause, onStop, onDestroy and on the back key, and requested again in onResume.
 */
package ua.renlalix.ap24.plugins.services.azslist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.api.RequestExecutor;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.plugins.map.supplies.CurrentLocationOverlay;
import ua.renlalix.ap24.plugins.map.supplies.CurrentLocationOverlayItem;
import ua.renlalix.ap24.plugins.map.supplies.CustomMapView;
import ua.renlalix.ap24.plugins.map.supplies.StationOverlayItem;
import ua.renlalix.ap24.plugins.map.supplies.StationsSearchRequest;
import ua.renlalix.ap24.plugins.services.model.AzsStation;
import ua.renlalix.ap24.utils.ui.MessageType;

@Deprecated
public class TwoAzsGeoMapActivity extends MapActivity implements LocationListener, View.OnClickListener {
    private CustomMapView mapView;
    public static final String STATION_TYPE = "ZAPRAVKA";
    /**
     * Set in onCreate; stopLocationUpdates reads it, so calling that before any instance exists
     * throws a NullPointerException.
     */
    public static TwoAzsGeoMapActivity instance;
    /**
     * Raw list of AzsStation taken from the "azslist" param; several methods read element 0, so it
     * must hold at least one station.
     */
    public ArrayList stations;
    // degrees to microdegrees for GeoPoint
    private double coordScale = 1E6D;
    
    
    /**
     * While null, loadNearbyStations sends a server search; when set, markers are built from the
     * passed-in stations instead.
     */
    String selectedId;
   
    /**
     * refreshOverlays switches on this value, and 0 selects the fuel station overlay.
     */
    private final int DEFAULT_MODE = 0;
	/**
	 * Cleared on the first refreshLocationOverlay call that finds a fix, so that call is the only
	 * one that centers the map.
	 */
	private boolean firstFix = true;
	/**
	 * StationOverlayItem entries appended by buildStationMarkers and copied into each new overlay
	 * by buildOverlay.
	 */
	private List stationMarkers = new ArrayList();
	
	static LocationManager locationManager;
	
	/**
	 * Fallback center, overwritten in onCreate with the first station's coordinates before
	 * centerOnDefault reads it.
	 */
	Double latitude = 48.4559;
	Double longitude = 35.042349;

    /**
     * Builds a fresh overlay holding every marker currently in stationMarkers, in list order.
     */
    private StationsOverlay buildOverlay(String type, Drawable icon) {
    	StationsOverlay overlay = new StationsOverlay(this, icon, this, mapView);    	
    	for (StationOverlayItem marker : (List<StationOverlayItem>) stationMarkers) {
    		overlay.addItem(marker);
    	}	
    	return overlay;
    }  
    
    /**
     * Static entry point that unregisters the most recently created activity from location updates
     * through the instance field.
     */
    public static void stopLocationUpdates() {
    	LocationManager manager = (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(instance);
    }
    
    /**
     * When no station is selected, a StationsSearchRequest is built around the given point and run
     * through RequestExecutor with a NearbyStationsCallback.
     */
    private void loadNearbyStations(double latitude, double longitude) {
    	if (this.selectedId != null){
    		buildStationMarkers();
    	}else{    	
    		StationsSearchRequest request = new StationsSearchRequest("azs_stations", latitude, longitude, 0.002d);
    		NearbyStationsCallback callback = new NearbyStationsCallback(this,request);
    		RequestExecutor executor = new RequestExecutor(callback, AppCore.getInstance().getContext());
        	executor.execute(false);
    	}
    }
    
    private StationsOverlay createFuelOverlay() {
    	Resources res = getResources();
		Drawable icon = res.getDrawable(R.drawable.map_aps);
    	return buildOverlay(STATION_TYPE, icon);
    }

    /**
     * Nearby stations are searched around the last GPS fix when one exists.
     */
    private void loadLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location currentLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);        
        if (currentLocation == null) {
            currentLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);                
        }else{
        	this.loadNearbyStations(currentLocation.getLatitude(),currentLocation.getLongitude());
        }               
    }
       
    /**
     * Re-adds the station overlay after refreshLocationOverlay has cleared the overlay list, then
     * invalidates the view so the map redraws.
     */
    private void refreshOverlays() {
        List overlays = this.mapView.getOverlays();
        final int markerMode = DEFAULT_MODE;
        StationsOverlay overlay = null;

        switch (markerMode) {
        case 0:
        	overlay = createFuelOverlay();
    		break;
        default:
            break;
        }         
        
        // An overlay with no markers is not added.
        if (overlay != null && overlay.size()>0) {
            overlays.add(overlay);
        }

        this.mapView.invalidate();
    }
    
    /**
     * Order matters: the map first animates to the default point, then centerOnStation may animate
     * on to the first station when any last known fix exists.
     */
    private void centerMap() {
		centerOnDefault();
		centerOnStation();
	}
	
	/**
	 * A last known fix (GPS, else network) only decides whether the map moves; the target is the
	 * first station in stations, not the device position. Example: a station at 48.4559, 35.042349
	 * becomes GeoPoint(48455900, 35042349) after scaling and rounding.
	 */
	private void centerOnStation() {
		MapController controller = this.mapView.getController();
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location currentLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		
		if (currentLocation == null) {
			currentLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		
        if (currentLocation != null) {
    		GeoPoint point = new GeoPoint((int) Math.round(((AzsStation) stations.get(0)).getLatitude()*coordScale), (int) Math.round(((AzsStation) stations.get(0)).getLongitude()*coordScale));  
    		controller.animateTo(point);
        } else {
            AppCore.showMessage(this, "Нет данных с GPS!", MessageType.WARNING);
        }
	}
	
	/**
	 * Uses a plain int cast, which truncates toward zero instead of rounding as the other GeoPoint
	 * conversions do.
	 */
	private void centerOnDefault() {
	    final MapController controller = this.mapView.getController();
		
		
		GeoPoint defaultPoint = new GeoPoint((int)(latitude*coordScale),(int)(longitude*coordScale));		
		controller.animateTo(defaultPoint);
	}
   
    
    /**
     * Clearing the overlays first means each location update rebuilds the whole overlay list: the
     * location overlay first, then the station overlay via refreshOverlays.
     */
    final void refreshLocationOverlay() {

    	List overlays = this.mapView.getOverlays();
		overlays.clear();
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Location currentLocation = manager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (currentLocation == null) {
			currentLocation = manager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		}
		if (currentLocation != null) {
			Resources res = getResources();
			Drawable icon = res.getDrawable(R.drawable.ledlightblue);

			overlays = this.mapView.getOverlays();

			CurrentLocationOverlay locationOverlay = new CurrentLocationOverlay(icon, this);

			// The "you are here" item is placed at the device fix.
			GeoPoint point = new GeoPoint((int) Math.round(currentLocation.getLatitude()*coordScale),
					(int) Math.round(currentLocation.getLongitude()*coordScale));
           
			CurrentLocationOverlayItem overlayItem = new CurrentLocationOverlayItem(point, "You", getString(R.string.you_are_here));
			locationOverlay.addItem(overlayItem);

			// Only the first fix centers the map; later updates leave the camera where it is.
			if (firstFix) {
				firstFix = false;
				centerOnStation();
			}
			 overlays.add(locationOverlay);

		} 

		this.refreshOverlays();
	}
    
    /**
     * Non-cancelable, so the dialog closes only through its yes or no button.
     */
    private void showGpsDisabledDialog() {
    	AlertDialog alertDialog;
		
    	alertDialog = new AlertDialog.Builder(this).create();
    	
    	alertDialog.setTitle(getString(R.string.warning));
    	alertDialog.setMessage(getString(R.string.error_gps_not_enabled));
        alertDialog.setButton(getString(R.string.yes), new GpsDialogYesListener(this));
        alertDialog.setButton2(getString(R.string.no), new GpsDialogNoListener(this));
        
    	alertDialog.setCancelable(false);
        alertDialog.show();
    }

	
	
	
	/**
	 * Required by MapActivity; no route is drawn here.
	 */
	protected boolean isRouteDisplayed() {
        return false;
    }

	  /**
	   * Converts each station's degrees to microdegrees with rounding and appends a
	   * StationOverlayItem carrying its address; earlier entries in stationMarkers are kept.
	   */
	  public void buildStationMarkers() {
		  	  
		    for (int i = 0; i < stations.size(); i++) {
		      GeoPoint point = new GeoPoint((int) Math.round(((AzsStation) stations.get(i)).getLatitude()*coordScale), (int) Math.round(((AzsStation) stations.get(i)).getLongitude()*coordScale));
		      
		      StationOverlayItem marker = new StationOverlayItem(
		          point,  "", "", ((AzsStation) stations.get(i)).getAddress());	     
		      stationMarkers.add(marker);
		    }
		  
	  }
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
        switch (id) {
        // Re-centers on the first station, then starts a search from the last GPS fix.
        case R.id.targetImageView:
            centerOnStation();
            loadLastLocation();
            break;
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		setContentView(R.layout.ap24_azslist_geomap);		
		// The same targetImageView gets the click listener here and is then hidden (GONE) through
		// a second lookup a few lines below.
		ImageView azimuthPointer = (ImageView) findViewById(R.id.targetImageView);
		azimuthPointer.setOnClickListener(this);
		mapView = (CustomMapView) findViewById(R.id.mapView);
		ImageView myLocationbutton = (ImageView) findViewById(R.id.targetImageView);
		
		myLocationbutton.setVisibility(View.GONE);
        
       
		
		
		// The list must be placed in AppCore's params under "azslist" before this activity starts;
		// an absent or empty list fails at get(0).
		Map<String, Object> commandMap = AppCore.getInstance().getParams();
		stations = (ArrayList) commandMap.get("azslist");
		
		
		latitude = ((AzsStation) stations.get(0)).getLatitude();
		longitude = ((AzsStation) stations.get(0)).getLongitude();

		this.mapView.setOnScrollCompleteListener(new MapScrollCompleteListener(this));
		
		MapController controller = mapView.getController();

        controller.setZoom(17);
	
        // When selectedId is set, markers are built synchronously here, before
        // refreshLocationOverlay reads stationMarkers.
        this.loadNearbyStations(latitude, longitude);		
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// GPS updates with a minimum interval of 400 ms and a minimum distance of 1 m; each one
		// arrives in onLocationChanged.
		locationManager.requestLocationUpdates(
		        LocationManager.GPS_PROVIDER, 400, 1, this);
		
		this.centerMap();
		this.refreshLocationOverlay();
		
		this.mapView.invalidate();
		
	}
	
	@Override
	public void onDestroy() {   
		super.onDestroy();		
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Updates are dropped before the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	        manager.removeUpdates(this);
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onLocationChanged(Location location) {		
		
		// The passed location is not read; refreshLocationOverlay queries the last known fix
		// itself.
		this.refreshLocationOverlay();
		
		
	}
	
	
	
	@Override
	public void onProviderDisabled(String provider) {				
		showGpsDisabledDialog();	
	}
	
	@Override
	public void onProviderEnabled(String provider) {
		Toast.makeText(this, provider + " подключен!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		switch (status) {
		case LocationProvider.OUT_OF_SERVICE: {
			Toast.makeText(this, "Вне зоны GPS", 5).show();
			break;
		}

		case LocationProvider.TEMPORARILY_UNAVAILABLE: {
			Toast.makeText(this, "GPS позиционирование недоступно", 5).show();
			break;
		}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
	}
	
	/**
	 * Location updates are removed here and requested again in onResume.
	 */
	@Override
	public void onPause(){
		super.onPause();
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Uses the same 400 ms / 1 m parameters as onCreate, restoring what onPause removed.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 400, 1, this);
	}
	
}

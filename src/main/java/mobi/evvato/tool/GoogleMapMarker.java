/*
 * Keeps a shared list of marker positions so the camera can later be framed around every marker
 * added through it. addMarker records the position and then places the marker; clear empties only
 * the list and leaves the markers on the map. zoomCamera reads the list on App.executor under the
 * list's lock and hands the camera move to the activity's UI thread.
 */
package mobi.evvato.tool;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.App;

public class GoogleMapMarker {
	/**
	 * Guarded by synchronizing on the list itself, since zoomCamera reads it from an executor
	 * thread.
	 */
	static List<LatLng> geoPositions;
	static{
		geoPositions = new ArrayList<LatLng>();
	}
	
	public static Marker addMarker(GoogleMap mMap,MarkerOptions mar){
		synchronized (geoPositions) { geoPositions.add(mar.getPosition()); }
		return mMap.addMarker(mar);
	}
	
	public static void clear(){
		synchronized (geoPositions) { geoPositions.clear(); }
	}
	
	public static void zoomCamera(final GoogleMap mMap, final Activity activity){
		App.executor.exec(new Runnable() {
			@Override
			public void run() {
				synchronized (geoPositions) {
				if (geoPositions.size() == 0) {
					App.log("no geopositions of markers found!!!!");
				} else if (geoPositions.size() == 1) {
					// A single marker gets a fixed view of zoom 16, north-up and tilted 30
					// degrees, because bounds around one point would have no size.
					final CameraPosition cameraPosition = new CameraPosition.Builder().target(geoPositions.get(0)).zoom(16).bearing(0).tilt(30).build();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
						}
					});
				} else {
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					for (LatLng latLng : geoPositions) {
						builder.include(latLng);
					}
					final LatLngBounds bounds = builder.build();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The 100 is padding in pixels kept between the outermost markers and
							// the map edge.
							mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
						}
					});
				}
				}
			}
		});
	}
}

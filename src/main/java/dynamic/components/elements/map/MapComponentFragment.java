/*
 * Shows a Google map whose camera follows a MapState given through setState. Each map request goes
 * through getMap, which caches the delivered GoogleMap in the map field before passing it on.
 * setUpMap runs from both onViewCreated and setState, so the style and state are applied whichever
 * happens last. Location features first ask for permission through a PermissionController that is
 * created for each request and kept so onRequestPermissionsResult can pass it the result. After
 * that the camera moves to the stored location, or to the device's last known location.
 */
package dynamic.components.elements.map;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import dynamic.components.R;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.elements.map.models.MapZoomLevel;
import dynamic.components.utils.LogUtils;

import library.base.resources.ResourceCompat;
import library.base.permission.PermissionCallback;
import library.base.permission.PermissionController;
import library.base.permission.PermissionStyle;

public class MapComponentFragment extends SupportMapFragment {

    public static final String MAP_INFO_KEY = "map info key";

    private GoogleMap map;
    private MapState state;
    private boolean isPreviewMode;
    private PermissionController permissionController;

    /**
     * Asks for location permission and, once it is granted, centres the camera on the last known
     * location at the given zoom. A denial leaves the map as it is.
     */
    private void enableMyLocation(final GoogleMap googleMap, final boolean withAnimation, final MapZoomLevel needZoom) {
        this.permission(new PermissionCallback() {
            @Override
            public boolean onDenied() {
                return false;
            }

            @Override
            public void onGranted() {
                // In preview mode the blue my-location layer stays off, but the camera still moves
                // to the device location.
                if (!isPreviewMode) {
                    googleMap.setMyLocationEnabled(true);
                }
                findMyLocation(googleMap, withAnimation, needZoom);
            }
        });
    }

    /**
     * Reads the fused provider's cached last location, so there is no fresh fix. If that lookup
     * fails or returns null, the camera does not move.
     */
    private void findMyLocation(final GoogleMap googleMap, final boolean withAnimation, final MapZoomLevel zoomLevel){
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        try {
            // Passing the activity ties the listener to its lifecycle, so it is dropped when the
            // activity stops.
            locationClient.getLastLocation().addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful()) {
                        Location location = task.getResult();
                        if (location != null) {
                            //move to current location
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel.getZoomLevel());
                            // toMyLocation passes true so the camera animates to the target. The
                            // automatic path in updateMapState passes false so the camera jumps.
                            if (withAnimation) {
                                //animate to current location
                                googleMap.animateCamera(cameraUpdate);
                            } else {
                                googleMap.moveCamera(cameraUpdate);
                            }
                        }
                    }
                }
            });
        } catch (SecurityException e) {
            // Thrown when the location permission is not held at call time; it is only logged.
            LogUtils.log(e);
        }
    }

    /**
     * Every caller gets its map through here, which keeps the map field up to date before the
     * caller's callback runs.
     */
    private void getMap(final OnMapReadyCallback onMapReadyCallback) {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                onMapReadyCallback.onMapReady(googleMap);
            }
        });
    }

    /**
     * Asks for both coarse and fine location at once, with the rationale step turned off. The
     * controller is stored so onRequestPermissionsResult can reach it.
     */
    private void permission(PermissionCallback callback) {
        permissionController = new PermissionController(this, getActivity().getSharedPreferences("  ", Context.MODE_PRIVATE),
                new PermissionStyle(getActivity(), Color.RED, Color.BLACK));
        permissionController.setRationaleEnabled(false);
        permissionController.requestPermissions(callback, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Uses the zoom from state, so it must only run once state is set. updateMapState calls it
     * only after its null check.
     */
    private void pointOnMap(GoogleMap googleMap, LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, state.zoomLevel.getZoomLevel()));
    }

    private void setUpMap() {
        getMap(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Any foreground colour other than white selects the night-mode raw style. The map
                // field used on the next line is the same object as googleMap, because getMap
                // stored it before calling back.
                int primarForegroundColor = ResourceCompat.resolveColor(getContext(), R.attr.pb_foregroundColor_attr);
                if (primarForegroundColor != ContextCompat.getColor(getContext(), android.R.color.white)) {
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.night_mode));
                }
                updateMapState(googleMap);
            }
        });
    }

    /**
     * Without a state, for example when the view is created before setState, the map only gets its
     * style.
     */
    private void updateMapState(final GoogleMap googleMap) {
        if (state == null) {
            return;
        }

        // When a stored location exists, the permission is asked only to turn on the my-location
        // layer. The camera still goes to the stored point below.
        if (state.showCurrentLocationPin) {
            PermissionCallback onPermissionListener = new PermissionCallback() {
                @Override
                public boolean onDenied() {
                    return false;
                }

                @Override
                public void onGranted() {
                    if (!isPreviewMode) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
            };
            if (state.value != null && state.value.getLocation() != null) {
                permission(onPermissionListener);
            }
        }
        // The built-in my-location button is always hidden; toMyLocation is the way to recentre.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        if (isPreviewMode) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        }

        MapValue value = state.value;
        // A stored location wins; the device location is used only when none is stored and
        // showCurrentLocationPin is true. If neither holds, the camera is left where it is.
        if (value != null && value.getLocation() != null) {
            pointOnMap(googleMap, state.value.getLocation().toLatLng());
        } else if (state.showCurrentLocationPin) {
            enableMyLocation(googleMap, false, state.zoomLevel);
        }
    }

    @Nullable
    public LatLng getCenter() {
        LatLng center = null;
        if (map != null) {
            center = map.getCameraPosition().target;
        }
        return center;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionController is created in permission(), so it is absent when this instance
        // never requested permission (for example after recreation).
        if (permissionController != null) {
            permissionController.handleResult(getActivity(), requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpMap();
    }

    /**
     * The listener is attached once the map is ready, so calling this before the map exists still
     * registers it.
     */
    public void setCameraChangeListener(final GoogleMap.OnCameraIdleListener listener) {
        getMap(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setOnCameraIdleListener(listener);
            }
        });
    }

    /**
     * Replaces the whole state and reruns setUpMap, which fetches the map, restyles it and
     * repositions the camera.
     */
    public void setState(MapState state,  boolean isPreviewMode) {
        this.state = state;
        this.isPreviewMode = isPreviewMode;

        setUpMap();
    }

    /**
     * Uses the map cached by an earlier getMap callback, so a map must have been delivered first.
     * It zooms to the buildings level and animates.
     */
    public void toMyLocation() {
        enableMyLocation(map, true, MapZoomLevel.buildings);
    }
}

package ua.renlalix.ap24.beta.modules.mapv2.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The bank's branches and terminals on a map, for the screens before login: the points (or
 * clusters of them) of the visible area are asked again ("mclusterpoints") whenever the map stops
 * moving.
 */
public class MapFragment extends BaseFragment {

    private static final LatLng DEFAULT_CENTER = new LatLng(48.445077, 35.0448);
    private static final float DEFAULT_ZOOM = 13f;

    private GoogleMap map;
    private ClusterRequest latestRequest;

    /**
     * The points of a map area at a zoom level: "points" holds lat, lon, iscluster, title and
     * snippet of each.
     */
    static class ClusterRequest extends ApiRequestBased {
        private final LatLngBounds bounds;
        private final float zoom;
        JSONArray points = new JSONArray();

        ClusterRequest(LatLngBounds bounds, float zoom) {
            super("mclusterpoints");
            this.bounds = bounds;
            this.zoom = zoom;
        }

        @Override
        public HashMap<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("minLat", String.valueOf(bounds.southwest.latitude));
            params.put("minLon", String.valueOf(bounds.southwest.longitude));
            params.put("maxLat", String.valueOf(bounds.northeast.latitude));
            params.put("maxLon", String.valueOf(bounds.northeast.longitude));
            params.put("zoom", String.valueOf(zoom));
            return params;
        }

        @Override
        public void parseResponce(String json) {
            try {
                JSONArray array = new JSONObject(json).optJSONArray("points");
                points = array != null ? array : new JSONArray();
            } catch (Exception e) {
                points = new JSONArray();
            }
        }
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.map_branch;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(View.generateViewId());
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(layout.getId(), mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(googleMap -> {
            map = googleMap;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, DEFAULT_ZOOM));
            map.setOnCameraIdleListener(this::loadPoints);
        });
        return layout;
    }

    private void loadPoints() {
        if (map == null || getActivity() == null) return;
        final ClusterRequest request = new ClusterRequest(map.getProjection().getVisibleRegion().latLngBounds,
                map.getCameraPosition().zoom);
        latestRequest = request;
        ApiOperation<ClusterRequest> operation = new ApiOperation<ClusterRequest>(request) {
            @Override
            public void onPostOperation(ClusterRequest loaded, boolean fromCache) {
                if (request != latestRequest) return;
                showPoints(loaded.points);
            }
        };
        new OperationExecutor(operation, getActivity()).execute(false);
    }

    private void showPoints(JSONArray points) {
        if (map == null) return;
        map.clear();
        for (int i = 0; i < points.length(); i++) {
            JSONObject point = points.optJSONObject(i);
            if (point == null) continue;
            MarkerOptions marker = new MarkerOptions()
                    .position(new LatLng(point.optDouble("lat"), point.optDouble("lon")))
                    .title(point.optString("title"));
            if (!point.optBoolean("iscluster")) marker.snippet(point.optString("snippet"));
            map.addMarker(marker);
        }
    }
}

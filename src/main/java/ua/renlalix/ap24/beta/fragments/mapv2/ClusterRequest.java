package ua.renlalix.ap24.beta.fragments.mapv2;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;

/**
 * The points of one kind (ATMs, branches, terminals, partners) in the visible part of the map,
 * grouped into clusters for the zoom.
 */
final class ClusterRequest extends ApiRequest {

    private final HashMap<String, String> params = new HashMap<>();

    ClusterRequest(String action, double minLat, double minLon, double maxLat, double maxLon, float zoom, String type) {
        super(action);
        params.put("minlat", String.valueOf(minLat));
        params.put("minlon", String.valueOf(minLon));
        params.put("maxlat", String.valueOf(maxLat));
        params.put("maxlon", String.valueOf(maxLon));
        params.put("zoom", String.valueOf(zoom));
        params.put("type", type);
    }

    @Override
    public HashMap<String, String> getParams() {
        return params;
    }
}

// Stand-in for the Google Maps v1 add-on (com.google.android.maps.MapView), which is not to be had. No map
// tiles are loaded or drawn: the view only keeps its centre, zoom level and overlays.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController(this);
    private final List<Object> overlays = new ArrayList<>();
    GeoPoint center = new GeoPoint(0, 0);
    int zoomLevel = 1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapView(Context context, String apiKey) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public List<Object> getOverlays() {
        return overlays;
    }
}

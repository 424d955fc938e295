package dynamic.components.elements.map;

import dynamic.components.elements.map.models.MapMode;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.elements.map.models.MapZoomLevel;

import java.io.Serializable;

/**
 * Snapshot of map settings passed to the map views. Being Serializable, it can be serialized only
 * when value's runtime type is serializable as well.
 */
public class MapState implements Serializable {

    /**
     * Determines whether the component shows the map or only the address field.
     */
    MapMode mode;

    /**
     * Determines whether we need to show the current location pin on map.
     */
    boolean showCurrentLocationPin;

    /**
     * Scaling the map according to the zoom level of the map view.
     */
    MapZoomLevel zoomLevel;
    /**
     * When this has a location, the map centres there instead of on the current position.
     */
    MapValue value;

    MapState(MapMode mode,
             boolean showCurrentLocationPin,
             MapZoomLevel zoomLevel,
             MapValue value) {

        this.mode = mode;
        this.showCurrentLocationPin = showCurrentLocationPin;
        this.zoomLevel = zoomLevel;
        this.value = value;
    }
}

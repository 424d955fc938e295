package dynamic.components.elements.map;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.elements.map.models.MapMode;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.elements.map.models.MapZoomLevel;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

/**
 * Element state parsed from JSON through Gson. The class has a no-argument constructor, so the
 * field initializers supply defaults for keys absent from the JSON.
 */
public class MapComponentViewState extends BaseComponentElementViewState implements ClickableModel, CanBeDisabledViewState {

    private boolean disabled;

    /**
     * Determines whether the component shows the map or only the address field.
     */
    public MapMode mode = MapMode.map;

    public static MapComponentViewState createFromJson(JsonObject json) {
        Type type = new TypeToken<MapComponentViewState>() {}.getType();
        return (MapComponentViewState) GsonParser.instance().parse(json, type);
    }

    /**
     * Determines whether we need to show the current location pin on map.
     */
    public boolean showCurrentLocationPin = true;

    /**
     * Scaling the map according to the zoom level of the map view.
     */
    public MapZoomLevel zoomLevel = MapZoomLevel.buildings;

    /**
     * Selected location and address; null until the user picks one or the JSON supplies it.
     */
    public MapValue value;

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    /**
     * Returns a new snapshot each call. Later changes to mode, pin or zoom are not reflected in
     * it, while value is shared by reference.
     */
    public MapState getMapInfo() {
        return new MapState(mode, showCurrentLocationPin, zoomLevel, value);
    }

    @Override
    public Action[] getOnClick() {
        // This element never has click actions.
        return new Action[0];
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.Map;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}

package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A city where events are sold. A missing object gives id 0 and an empty name.
 */
public class CityEvent implements Serializable {

    private final long id;
    private final String name;

    public CityEvent(JSONObject json) {
        id = json != null ? json.optLong("id") : 0;
        name = json != null ? json.optString("name") : "";
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

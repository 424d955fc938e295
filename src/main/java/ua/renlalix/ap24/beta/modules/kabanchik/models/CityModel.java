/*
 * Holds a city's id and name read from a JSON object, and orders cities by ascending id so that
 * sorted collections of them come out in id order.
 */
package ua.renlalix.ap24.beta.modules.kabanchik.models;

import java.io.Serializable;

import org.json.JSONObject;

public class CityModel implements Serializable, Comparable {

    int id;
    String name;

    public CityModel(JSONObject jo) {
            id = jo.optInt("id");
            name = jo.optString("name");

    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object object) {

        // The argument must be a CityModel, because anything else makes this cast throw
        // ClassCastException.
        CityModel cityModel = (CityModel) object;
        if (this.getId() > cityModel.getId()) {
            return 1;
        } else if (this.getId() < cityModel.getId()) {
            return -1;
        } else {
            return 0;
        }
    }
}

/*
 * Serializable city record with an id, a name and its districts; districts has no default, so
 * getDistricts returns null until the field is filled.
 */
package ua.renlalix.ap24.beta.fragments.reserved.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class City implements Serializable {
    private int cityid;
    private ArrayList<Districts> districts;
    private String cityname;

    public int getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public ArrayList<Districts> getDistricts() {
        return districts;
    }
}

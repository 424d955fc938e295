/*
 * Serializable date entry with its list of time strings; both start empty, and getTimes returns
 * the live list.
 */
package ua.renlalix.ap24.beta.fragments.reserved.pojo.restinfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Event implements Serializable {
    private String date = "";
    private ArrayList<String> times = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public ArrayList<String> getTimes() {
        return times;
    }
}

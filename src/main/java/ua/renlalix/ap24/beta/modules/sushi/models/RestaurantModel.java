/*
 * Holds one restaurant's name, city, department id and per-weekday opening bounds read from JSON.
 * Name and city use the language-specific key when it is filled. getMinTime and getMaxTime map a
 * Calendar day constant to that day's Lo and Hi strings.
 */
package ua.renlalix.ap24.beta.modules.sushi.models;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONObject;

public class RestaurantModel implements Serializable {

    private String Name;
    private int DepartmentID;

    private String City_Name;

    private String MoHi;
    private String MoLo;
    private String TuHi;
    private String TuLo;
    private String WdHi;
    private String WdLo;
    private String ThuHi;
    private String ThuLo;
    private String FrHi;
    private String FrLo;
    private String StHi;
    private String StLo;
    private String SuHi;
    private String SuLo;


    public RestaurantModel(JSONObject json, String lng) {
        // Prefers "Name_" plus lng and falls back to plain Name when that key is missing or empty.
        // For example, with lng "en" and Name_en blank, the plain Name value is used; City_Name
        // works the same way.
        Name = json.optString("" .equals(json.optString("Name_" + lng)) ? "Name" : "Name_" + lng);
        City_Name = json.optString("" .equals(json.optString("City_Name_" + lng)) ? "City_Name" : "City_Name_" + lng);
        // optInt gives 0 when DepartmentID is missing or cannot be read as a number.
        DepartmentID = json.optInt("DepartmentID");
        MoLo = json.optString("MoLo");
        MoHi =  json.optString("MoHi");
        TuLo =  json.optString("TuLo");
        TuHi =  json.optString("TuHi");
        WdLo =  json.optString("WdLo");
        WdHi =  json.optString("WdHi");
        ThuLo =  json.optString("ThuLo");
        ThuHi =  json.optString("ThuHi");
        FrLo =  json.optString("FrLo");
        FrHi =  json.optString("FrHi");
        StLo =  json.optString("StLo");
        StLo =  json.optString("StLo");
        StHi =  json.optString("StHi");
        SuLo =  json.optString("SuLo");
        SuHi =  json.optString("SuHi");
    }

    public String getName() {
        return Name;
    }

    public int getDepartmentID() {
        return DepartmentID;
    }


    public String getCity_Name() {
        return City_Name;
    }

    /**
     * Expects a Calendar day-of-week value such as Calendar.MONDAY. Any value outside SUNDAY to
     * SATURDAY falls through to Saturday's upper bound.
     */
    public String getMaxTime(int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return  SuHi;
            case Calendar.MONDAY:
                return MoHi;
            case Calendar.TUESDAY:
                return TuHi;
            case Calendar.WEDNESDAY:
                return WdHi;
            case Calendar.THURSDAY:
                return ThuHi;
            case Calendar.FRIDAY:
                return FrHi;
            case Calendar.SATURDAY:
                return StHi;
        }
        return StHi;
    }

    /**
     * Uses the same day mapping as getMaxTime but returns the lower bound, again falling back to
     * Saturday for an unknown day.
     */
    public String getMinTime(int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return SuLo;
            case Calendar.MONDAY:
                return MoLo;
            case Calendar.TUESDAY:
                return TuLo;
            case Calendar.WEDNESDAY:
                return WdLo;
            case Calendar.THURSDAY:
                return ThuLo;
            case Calendar.FRIDAY:
                return FrLo;
            case Calendar.SATURDAY:
                return StLo;
        }
        return StLo;
    }

    @Override
    public String toString() {
        // Returns only the resolved name, so any string rendering of the model shows just that
        // name.
        return Name;
    }

}

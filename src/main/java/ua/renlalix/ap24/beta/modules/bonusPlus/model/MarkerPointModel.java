/*
 * Builds a serializable map-point record from five different JSON shapes, one per constructor.
 * Each constructor fills only the fields its source carries, and all other fields, apart from
 * BON_PROC, keep their empty-string defaults. Dates come either as "yyyy-MM-dd HH:mm:ss" strings
 * or as Unix seconds, and both are reduced to "dd.MM" for display.
 */
package ua.renlalix.ap24.beta.modules.bonusPlus.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Serializable lets instances travel as a whole, for example inside a saved or passed state, so
 * every field is a String.
 */
public class MarkerPointModel implements Serializable {
    /**
     * No default value; each constructor assigns it from "percent", "bonus" or "BON_PROC".
     */
    private String BON_PROC;
    /**
     * An empty default means getters for fields that a given constructor skips return "" rather
     * than null.
     */
    private String BON_PROC_OLD = "";
    private String CATEGORY_ID = "";
    private String RET_LAT = "";
    private String RET_LON = "";
    private String C_TOP = "";
    private String PHONE = "";
    private String RET_VER = "";
    private String ADDR = "";
    private String CITY_ID = "";
    private String TSP_NAME = "";
    private String DATE_REFR = "";
    private String DATE_REG = "";
    private String RET_ID = "";
    private String CATEGORY = "";
    private String CITY_NAME = "";
    private String PAY_PART = "";
    private String COUNT = "";
    private String id_remote = "";
    private String start = "";
    private String end = "";
    private String image_baner = "";
    private String days = "";
    private String DISTANCE = "";
    private String start_time = "";
    private String end_time = "";
    private String work_day_1 = "";
    private String work_day_2 = "";
    private String work_day_3 = "";
    private String work_day_4 = "";
    private String work_day_5 = "";
    private String work_day_6 = "";
    private String work_day_7 = "";


    /**
     * Formats an epoch-millisecond value with the given pattern in the device's default time zone,
     * so the same instant can yield a different day near midnight in another zone.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }


    /**
     * Reads only percent, days and the dbeg/dend pair; the boolean parameter sets this overload
     * apart from the one-argument JsonObject constructor, which reads more keys.
     */
    public MarkerPointModel(JsonObject jo, boolean isAction) {
        this.BON_PROC      = jo.get("percent").getAsString();
        this.days       = jo.get("days").getAsString();

        String dBeg = jo.get("dbeg").getAsString();
        String dEnd = jo.get("dend").getAsString();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date actionDateBegin = null,actionDateEnd = null;
        // A failure on dBeg leaves both dates null, and each null date becomes "" below rather
        // than raising an exception.
        try {
            actionDateBegin = dateFormat.parse(dBeg);
            actionDateEnd   = dateFormat.parse(dEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateNeedFormat = new SimpleDateFormat("dd.MM");
        String date_begin = actionDateBegin == null ? "" : dateNeedFormat.format(actionDateBegin);
        String date_end   = actionDateEnd == null ? "" : dateNeedFormat.format(actionDateEnd);
        this.start = date_begin;
        this.end = date_end;
    }

    /**
     * Reads an offer whose dates are Unix seconds and whose location sits in a "places" array; p
     * is stored as the category name.
     */
    public MarkerPointModel(JsonElement je, String p) {
        JsonObject jo = je.getAsJsonObject();
        this.BON_PROC      = jo.get("bonus").getAsString();
        this.BON_PROC_OLD        = jo.get("bonus_old").getAsString();
        this.CATEGORY_ID = jo.get("category_id").getAsString();
        this.id_remote       = jo.get("id_remote").getAsString();
        // The value arrives as a seconds string and is multiplied by 1000 for milliseconds; a
        // non-numeric value throws NumberFormatException out of the constructor.
        this.start = getDate(Long.parseLong(jo.get("start").getAsString())*1000, "dd.MM");
        this.end = getDate(Long.parseLong(jo.get("end").getAsString())*1000, "dd.MM");

        JsonArray ja = jo.get("places").getAsJsonArray();
        // Only the first place is used; an empty array leaves name, address, city and coordinates
        // as "".
        if(ja.size()>0){
            JsonObject jo1 = ja.get(0).getAsJsonObject();
            this.TSP_NAME = jo1.get("name_rus").getAsString();
            this.ADDR = jo1.get("address_rus").getAsString();
            this.CITY_ID = jo1.get("city_id").getAsString();
            this.RET_LON = jo1.get("lng").getAsString();
            this.RET_LAT = jo1.get("lat").getAsString();
        }

        this.CATEGORY = p;
        // The seven work_day keys and both time keys must exist here, unlike the place fields
        // above.
        this.start_time = jo.get("start_time").getAsString();
        this.end_time = jo.get("end_time").getAsString();
        this.work_day_1 = jo.get("work_day_1").getAsString();
        this.work_day_2 = jo.get("work_day_2").getAsString();
        this.work_day_3 = jo.get("work_day_3").getAsString();
        this.work_day_4 = jo.get("work_day_4").getAsString();
        this.work_day_5 = jo.get("work_day_5").getAsString();
        this.work_day_6 = jo.get("work_day_6").getAsString();
        this.work_day_7 = jo.get("work_day_7").getAsString();
    }

    /**
     * Reads a banner-style action that carries its own coordinates and address; the first partner
     * id becomes RET_ID, and an empty partners array leaves it "".
     */
    public MarkerPointModel(JsonObject jo) {
        this.image_baner = jo.get("image_baner").getAsString();
        this.BON_PROC      = jo.get("percent").getAsString();
        this.BON_PROC_OLD  = jo.get("bonus_old").getAsString();
        this.RET_LON = jo.get("lng").getAsString();
        this.RET_LAT = jo.get("lat").getAsString();
        this.ADDR = jo.get("address_rus").getAsString();
        JsonArray partners = jo.get("partners").getAsJsonArray();
        if(partners.size()>0){
            this.RET_ID = partners.get(0).getAsString();
        }
        this.days       = jo.get("days").getAsString();
        String dBeg = jo.get("dbeg").getAsString();
        String dEnd = jo.get("dend").getAsString();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date actionDateBegin = null,actionDateEnd = null;
        try {
            actionDateBegin = dateFormat.parse(dBeg);
            actionDateEnd   = dateFormat.parse(dEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateNeedFormat = new SimpleDateFormat("dd.MM");
        String date_begin = actionDateBegin == null ? "" : dateNeedFormat.format(actionDateBegin);
        String date_end   = actionDateEnd == null ? "" : dateNeedFormat.format(actionDateEnd);
        this.start = date_begin;
        this.end = date_end;
    }

    /**
     * Maps the upper-case server keys, with p as CATEGORY_ID and city as CITY_ID, so the matching
     * JSON keys are not read; the JSON key "TOP" fills C_TOP.
     */
    public MarkerPointModel(JsonElement je, String p, String city) {
        JsonObject jo = je.getAsJsonObject();
        this.BON_PROC      = jo.get("BON_PROC").getAsString();
        this.CATEGORY_ID = p;
        this.RET_LON       = jo.get("RET_LON").getAsString();
        this.RET_LAT       = jo.get("RET_LAT").getAsString();
        this.C_TOP         = jo.get("TOP").getAsString();
        this.PHONE         = jo.get("PHONE").getAsString();
        this.RET_VER       = jo.get("RET_VER").getAsString();
        this.ADDR          = jo.get("ADDR").getAsString();
        this.CITY_ID       = city;
        this.TSP_NAME      = jo.get("TSP_NAME").getAsString();
        this.DATE_REFR     = jo.get("DATE_REFR").getAsString();
        this.DATE_REG      = jo.get("DATE_REG").getAsString();
        this.RET_ID        = jo.get("RET_ID").getAsString();
        this.CATEGORY      = jo.get("CATEGORY").getAsString();
        this.CITY_NAME     = jo.get("CITY_NAME").getAsString();
        this.PAY_PART      = jo.get("PAY_PART").getAsString();
        this.COUNT         = jo.get("COUNT").getAsString();
        // DISTANCE is the only key here allowed to be absent; without it the field becomes "".
        JsonElement distance = jo.get("DISTANCE");
        this.DISTANCE = distance != null ? distance.getAsString() : "";
    }

    /**
     * optString gives "" for a missing key, so this constructor never fails on absent data;
     * location and text come from "lon", "lat", "snippet" and "title" rather than the upper-case
     * names.
     */
    public MarkerPointModel(JSONObject object) {
        this.BON_PROC       = object.optString("BON_PROC");
        this.CATEGORY_ID    = object.optString("CATEGORY_ID");
        this.RET_LON          = object.optString("lon");
        this.RET_LAT          = object.optString("lat");
        this.C_TOP          = object.optString("C_TOP");
        this.PHONE          = object.optString("PHONE");
        this.RET_VER        = object.optString("RET_VER");
        this.ADDR           = object.optString("snippet");
        this.CITY_ID        = object.optString("CITY_ID");
        this.TSP_NAME       = object.optString("title");
        this.DATE_REFR      = object.optString("DATE_REFR");
        this.DATE_REG       = object.optString("DATE_REG");
        this.RET_ID         = object.optString("RET_ID");
        this.CATEGORY       = object.optString("CATEGORY");
        this.CITY_NAME      = object.optString("CITY_NAME");
        this.PAY_PART       = object.optString("PAY_PART");
        this.COUNT          = object.optString("COUNT");
        this.DISTANCE       = object.optString("DISTANCE");
    }
    public String getADDR() {
        return ADDR;
    }

    public String getBON_PROC() {
        return BON_PROC;
    }

    public String getBON_PROC_OLD() {
        return BON_PROC_OLD;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    /**
     * Holds "" unless the upper-case Gson or org.json constructor set it.
     */
    public String getDISTANCE() {
        return DISTANCE;
    }

    public String getDays() {
        return days;
    }

    public String getEnd() {
        return end;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Set only by the "places" constructor; otherwise "".
     */
    public String getId_remote() {
        return id_remote;
    }

    /**
     * Set only by the one-argument JsonObject constructor.
     */
    public String getImage_baner() {
        return image_baner;
    }

    public String getPAY_PART() {
        return PAY_PART;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getRET_ID() {
        return RET_ID;
    }

    /**
     * Already formatted as "dd.MM", or "" when parsing failed or the constructor does not set it.
     */
    public String getStart() {
        return start;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTSP_NAME() {
        return TSP_NAME;
    }

    public String getWork_day_1() {
        return work_day_1;
    }

    public String getWork_day_2() {
        return work_day_2;
    }

    public String getWork_day_3() {
        return work_day_3;
    }

    public String getWork_day_4() {
        return work_day_4;
    }

    public String getWork_day_5() {
        return work_day_5;
    }

    public String getWork_day_6() {
        return work_day_6;
    }

    public String getWork_day_7() {
        return work_day_7;
    }
}

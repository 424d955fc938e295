/*
 * Copies seventeen string properties of a retail point from an org.json object whose keys match
 * the field names. Everything happens in the constructor; the getters return the values unchanged
 * and may return null.
 */
package ua.renlalix.ap24.beta.modules.bonusPlus.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike MarkerPointModel, fields have no defaults, so anything not read stays null.
 */
public class PointModel {
    private String BON_PROC;
    private String CATEGORY_ID;
    private String RET_LAT;
    private String RET_LON;
    private String C_TOP;
    private String PHONE;
    private String RET_VER;
    private String ADDR;
    private String CITY_ID;
    private String TSP_NAME;
    private String DATE_REFR;
    private String DATE_REG;
    private String RET_ID;
    private String CATEGORY;
    private String CITY_NAME;
    private String PAY_PART;
    private String COUNT;

    public PointModel(JSONObject jo) {
        // getString throws JSONException on the first missing key; the exception is printed and
        // swallowed, so that field and every later one in this order remain null while earlier
        // ones keep their values.
        try {
           this.BON_PROC       = jo.getString("BON_PROC");
           this.CATEGORY_ID    = jo.getString("CATEGORY_ID");
           // Latitude and longitude are kept as the raw strings from the JSON, with no numeric
           // parsing here.
           this.RET_LON          = jo.getString("RET_LON");
           this.RET_LAT          = jo.getString("RET_LAT");
           this.C_TOP          = jo.getString("C_TOP");
           this.PHONE          = jo.getString("PHONE");
           this.RET_VER        = jo.getString("RET_VER");
           this.ADDR           = jo.getString("ADDR");
           this.CITY_ID        = jo.getString("CITY_ID");
           this.TSP_NAME       = jo.getString("TSP_NAME");
           this.DATE_REFR      = jo.getString("DATE_REFR");
           this.DATE_REG       = jo.getString("DATE_REG");
           this.RET_ID         = jo.getString("RET_ID");
           this.CATEGORY       = jo.getString("CATEGORY");
           this.CITY_NAME      = jo.getString("CITY_NAME");
           this.PAY_PART       = jo.getString("PAY_PART");
           this.COUNT          = jo.getString("COUNT");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like every getter here, returns null if the constructor stopped before reaching this field.
     */
    public String getADDR() {
        return ADDR;
    }

    public String getBON_PROC() {
        return BON_PROC;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public String getC_TOP() {
        return C_TOP;
    }

    public String getDATE_REFR() {
        return DATE_REFR;
    }

    public String getDATE_REG() {
        return DATE_REG;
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

    public String getRET_LAT() {
        return RET_LAT;
    }

    public String getRET_LON() {
        return RET_LON;
    }

    public String getRET_VER() {
        return RET_VER;
    }

    public String getTSP_NAME() {
        return TSP_NAME;
    }
}

/*
 * Holds one form parameter's settings, read from JSON through Gson's SerializedName keys, and
 * ranks parameters by alias. A static table shared by all instances fixes positions for known
 * aliases. getSlNo falls back to the parsed slNo offset by 100. getRestrictionMode turns the raw
 * restriction text into an enum.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ParamConf implements Serializable {
    /**
     * COMPANY and CUSTOM_COMPANY share position 4. The 1001 to 1003 entries rank after any
     * unlisted alias whose slNo is below 901, since those get slNo plus 100.
     */
    private static HashMap<String, Integer> AliasSlNoMap= new HashMap<String, Integer>() {
        {
            put("FIO", 1);
            put("ADDRESS", 2);
            put("PERIOD", 3);
            put("COMPANY", 4);
            put("CUSTOM_COMPANY", 4);
            put("ACCOUNT", 5);
            put("MFO", 6);
            put("DEST", 1001);
            put("SUM", 1002);
            put("ADDITIONAL_DEST_LIST", 1003);
        }
    };
    public enum RestrictionMode {
        RO,
        HIDE
    }
    @SerializedName("config")
    private String config;

    @SerializedName("regEx")
    private String regEx;

    @SerializedName("required")
    private boolean required;

    @SerializedName("max")
    private Integer max;

    @SerializedName("restriction")
    private String restriction;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is default, which is a Java keyword, so the field cannot use that name.
     */
    @SerializedName("default")
    private String _default;

    @SerializedName("slNo")
    private int slNo;

    public String getConfig() {
        return config;
    }

    public Integer getMax() {
        return max;
    }

    public String getName() {
        return name;
    }

    public String getRegEx() {
        return regEx;
    }

    public boolean getRequired() {
        return required;
    }

    /**
     * Returns null when no restriction was given. valueOf accepts only the exact names RO or HIDE
     * and throws IllegalArgumentException for any other text.
     */
    public RestrictionMode getRestrictionMode() {
        return (restriction == null) ? null : RestrictionMode.valueOf(restriction);
    }

    // Known aliases have fixed positions; others are placed after them by slNo
    public int getSlNo(String alias) {
        // Example: FIO gives 1, while an unlisted alias with slNo 3 gives 103.
        Integer integer = AliasSlNoMap.get(alias);
        if (integer != null) return integer;
        return slNo + 100;
    }

    public String get_default() {
        return _default;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}

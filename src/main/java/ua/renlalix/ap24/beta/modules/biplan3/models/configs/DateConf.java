/*
 * Parameter configuration adding a format string that Gson fills from the JSON key "format"; the
 * field stays null when that key is absent.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateConf extends ParamConf implements Serializable {
    @SerializedName("format")
    String format;

    public String getFormat() {
        return format;
    }
}

/*
 * Adds format and withDay text to the base parameter settings; neither field has a setter or
 * initializer here.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;

public class PeriodConf extends ParamConf implements Serializable {
    private String format;

    private String withDay;

    public String getFormat() {
        return format;
    }

    public String getWithDay() {
        return withDay;
    }
}

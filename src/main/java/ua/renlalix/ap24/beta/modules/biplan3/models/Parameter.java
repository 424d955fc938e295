/*
 * Serializable alias, type and value, read through getters; the fields are package-private and the
 * class itself never assigns them.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

public class Parameter implements Serializable {
    String alias;
    String type;
    String value;

    public String getAlias() {
        return alias;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}

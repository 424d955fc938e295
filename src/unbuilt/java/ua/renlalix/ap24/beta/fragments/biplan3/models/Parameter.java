/*
 * Serializable holder of three strings, an alias, a type and a value, exposed only through
 * getters; nothing here sets them.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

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

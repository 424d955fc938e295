/*
 * Serializable bean for one breadcrumb requisite with alias, title, value and order strings.
 * ViewFormTypeModel fills it by JSON deserialization and it is read only through getters.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;

public class ViewFormTypeModel$Requisit implements Serializable {

    private String alias;
    private String title;
    private String value;
    private String order;

    public String getAlias() {
        return alias;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getOrder() {
        return order;
    }
}

/*
 * Holds one division entry as four strings (id, name, services_ref, okpo) exposed only through
 * getters, with nothing in the class assigning them.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;

public class DivisionModel$DivisionsListBean implements Serializable{

    private String id;
    private String name;
    private String services_ref;
    private String okpo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServices_ref() {
        return services_ref;
    }

    public String getOkpo() {
        return okpo;
    }

    /**
     * The adapter that displays these beans shows the division name; this returns null if name was
     * never filled.
     */
    @Override
    public String toString() {
        return name;
    }
}

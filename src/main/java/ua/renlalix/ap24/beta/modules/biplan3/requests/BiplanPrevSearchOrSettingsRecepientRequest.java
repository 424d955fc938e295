/*
 * Holds the fields of a request built from a recipient settings or previous-search form: an
 * action, a company ID, a task reference and a property list. The copy constructor clones another
 * instance field by field.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.List;

import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;

public class BiplanPrevSearchOrSettingsRecepientRequest {

    private String action;
    private String companyID;
    private String taskReference;
    private List<Property> property;

    public BiplanPrevSearchOrSettingsRecepientRequest(String action, String companyID, String taskReference, List<Property> property) {
        this.action = action;
        this.companyID = companyID;
        this.taskReference = taskReference;
        this.property = property;
    }
    /**
     * Copies field references, so the copy and rp share one property list, and changes to that
     * list show through both objects.
     */
    public BiplanPrevSearchOrSettingsRecepientRequest(BiplanPrevSearchOrSettingsRecepientRequest rp) {
        this.action = rp.action;
        this.companyID = rp.companyID;
        this.taskReference = rp.taskReference;
        this.property = rp.property;
    }

    /**
     * Returns only the first property, or null when the list is null or empty, so callers must
     * check for null.
     */
    public Property getProperty() {
        return property != null && !property.isEmpty() ? property.get(0) : null;
    }
}

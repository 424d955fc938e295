/*
 * Holds the values for a previous-search or recipient-settings request, with prevSearchId taken
 * from the first property. The copy constructor copies every field, and the copy shares the same
 * properties list with the source.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.List;

import ua.renlalix.ap24.beta.modules.biplan3.models.properties.ListPropertyComboBoxPrevSearch;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;

public class BiplanPrevSearchOrSettingsRecipientRequest {
    private String action;
    private String companyID;
    private String outMessageRef;
    private String prevSearchId;
    private String searchCompanyId;

    private List<Property> properties;

    private String queryString;

    public BiplanPrevSearchOrSettingsRecipientRequest(String action, String companyID, String outMessageRef, List<Property> properties, String searchCompanyId, String queryString) {
        this.action = action;
        this.companyID = companyID;
        this.outMessageRef = outMessageRef;
        this.properties = properties;
        // prevSearchId is set only when the first property is a ListPropertyComboBoxPrevSearch;
        // otherwise it is null.
        this.prevSearchId = getKey(properties);
        this.searchCompanyId = searchCompanyId;
        this.queryString = queryString;
    }

    public BiplanPrevSearchOrSettingsRecipientRequest(BiplanPrevSearchOrSettingsRecipientRequest expandableSettingsRecipientRequest) {
        this.action = expandableSettingsRecipientRequest.action;
        this.companyID = expandableSettingsRecipientRequest.companyID;
        this.outMessageRef = expandableSettingsRecipientRequest.outMessageRef;
        // The list is shared by reference, so changes to it through either object show up in both.
        this.properties = expandableSettingsRecipientRequest.properties;
        this.prevSearchId = expandableSettingsRecipientRequest.prevSearchId;
        this.searchCompanyId = expandableSettingsRecipientRequest.searchCompanyId;
        this.queryString = expandableSettingsRecipientRequest.queryString;
    }

    /**
     * Only index 0 is checked, so a prev-search property at index 1 still yields null. An empty
     * list also yields null, and a null list throws NullPointerException.
     */
    private String getKey(List<Property> properties) {
        if (!properties.isEmpty() && properties.get(0) instanceof ListPropertyComboBoxPrevSearch) {
            return ((ListPropertyComboBoxPrevSearch) properties.get(0)).getKey();
        }
        return null;
    }

    /**
     * Returns a single Property: the first element, or null when the list is null or empty.
     */
    public Property getProperties() {
        if (this.properties != null && !this.properties.isEmpty()) {
            return this.properties.get(0);
        }
        return null;
    }
}

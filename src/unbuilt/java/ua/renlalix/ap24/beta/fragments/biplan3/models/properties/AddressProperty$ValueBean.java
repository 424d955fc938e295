/*
 * Mutable pair of esaID and value strings for an address property. The spinner listener writes the
 * selected address text and its hos here, getMacroValue reads value, and the validator checks
 * esaID.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import java.io.Serializable;

public class AddressProperty$ValueBean implements Serializable {

    private String esaID;
    private String value;

    public String getEsaID() {
        return esaID;
    }

    public String getValue() {
        return value;
    }

    public void setEsaID(String esaID) {
        this.esaID = esaID;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds one division's id, name, okpo and services_ref, read from a JSONObject and changeable
 * through setters.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import org.json.JSONObject;

public final class BiplanSelectedDivision {
    private String id;
    private String name;
    private String okpo;
    private String services_ref;

    /**
     * optString returns "" for a missing key and converts other values to text, for example a
     * number 42 becomes "42". After construction the fields are therefore never null. A null
     * jsonDivision throws NullPointerException.
     */
    public BiplanSelectedDivision(JSONObject jsonDivision) {
        this.id = jsonDivision.optString("id");
        this.name = jsonDivision.optString("name");
        this.okpo = jsonDivision.optString("okpo");
        this.services_ref = jsonDivision.optString("services_ref");
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOkpo() {
        return this.okpo;
    }

    public final String getServices_ref() {
        return this.services_ref;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOkpo(String okpo) {
        this.okpo = okpo;
    }

    public final void setServices_ref(String services_ref) {
        this.services_ref = services_ref;
    }
}

/*
 * Builds the parameter map for selecting a division. divisionId and serviceId come from the
 * constructor, while action and outMessageRef are read from the DivisionModel on each call, so
 * later changes to that model show up in new maps.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.modules.biplan3.models.forms.DivisionModel;

public final class BiplanSelectDivisionRequest {
    private DivisionModel divisionModel;
    private String divisionId;
    private String serviceId;

    public BiplanSelectDivisionRequest(DivisionModel divisionModel, String divisionId, String serviceId) {
        this.divisionModel = divisionModel;
        this.divisionId = divisionId;
        this.serviceId = serviceId;
    }

    public final HashMap<String, Object> getHashMapRequest() {
        HashMap hashMap = new HashMap();
        hashMap.put("divisionId", this.divisionId);
        hashMap.put("serviceId", this.serviceId);
        // divisionModel must be non-null here, otherwise a NullPointerException is thrown.
        hashMap.put("action", this.divisionModel.getAction());
        hashMap.put("outMessageRef", this.divisionModel.getOutMessageRef());
        return hashMap;
    }
}

/*
 * Builds the parameter map for a select action from a SelectBaseModel and a DivisionService:
 * companyId, serviceId, divisionId, action and outMessageRef. Both constructor arguments must be
 * non-null when getHashMapRequest runs.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ua.renlalix.ap24.beta.modules.biplan3.models.forms.DivisionModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.forms.SelectBaseModel;

public final class BiplanSelectRequest {
    private SelectBaseModel selectBaseModel;
    private DivisionModel.DivisionService service;

    public BiplanSelectRequest(SelectBaseModel selectBaseModel, DivisionModel.DivisionService divisionService) {
        this.selectBaseModel = selectBaseModel;
        this.service = divisionService;
    }

    public final HashMap<String, Object> getHashMapRequest() {
        HashMap hashMap = new HashMap();
        Object firstItem = null;
        hashMap.put("companyId", this.selectBaseModel.getCompanyId());
        hashMap.put("serviceId", this.service.getId());
        // Only the first list item can supply divisionId. A null list, an empty list or a first
        // item of another type all give a null value, but the "divisionId" key is still put in.
        List list = this.selectBaseModel.getList();
        if (list != null) {
            firstItem = CollectionsKt.firstOrNull(list);
        }
        // instanceof is false for null, so a missing first item yields a null bean without any
        // exception.
        DivisionModel.DivisionsListBean divisionsListBean = (DivisionModel.DivisionsListBean) (!(firstItem instanceof DivisionModel.DivisionsListBean) ? null : firstItem);
        hashMap.put("divisionId", divisionsListBean != null ? divisionsListBean.getId() : null);
        hashMap.put("action", this.selectBaseModel.getAction());
        hashMap.put("outMessageRef", this.selectBaseModel.getOutMessageRef());
        return hashMap;
    }
}

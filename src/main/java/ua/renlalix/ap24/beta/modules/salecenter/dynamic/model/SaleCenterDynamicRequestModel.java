package ua.renlalix.ap24.beta.modules.salecenter.dynamic.model;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel;

public final class SaleCenterDynamicRequestModel extends SaleCenterBaseRequestModel {

    private HashMap<String, Object> data;

    /**
     * action and data are passed to Intrinsics.checkNotNullParameter before use. map is not, and goes straight to
     * setTemporaryParams.
     */
    public SaleCenterDynamicRequestModel(String action, HashMap<String, Object> data, HashMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(data, "data");
        setAction(action);
        this.data = data;
        setTemporaryParams(map);
    }

    public final HashMap<String, Object> getData() {
        return this.data;
    }

    /**
     * Unlike the constructor, this setter passes nothing to Intrinsics.checkNotNullParameter.
     */
    public final void setData(HashMap<String, Object> data) {
        this.data = data;
    }
}

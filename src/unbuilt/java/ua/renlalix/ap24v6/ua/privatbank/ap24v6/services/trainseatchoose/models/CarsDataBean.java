/*
 * The outer Gson envelope; its data key holds a CarsBean.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CarsDataBean {
    /**
     * [ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarsBean] data part of response
     */
    @SerializedName("data")
    private final CarsBean data;

    /**
     * Leaves data null, because the masked branch and the passed value are both null. Callers must
     * null-check getData when the response lacks the data key.
     */
    public CarsDataBean() {
        this(null, 1, null);
    }

    public CarsDataBean(CarsBean data) {
        this.data = data;
    }

    public CarsDataBean(CarsBean data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data);
    }

    public CarsBean getData() {
        return data;
    }
}

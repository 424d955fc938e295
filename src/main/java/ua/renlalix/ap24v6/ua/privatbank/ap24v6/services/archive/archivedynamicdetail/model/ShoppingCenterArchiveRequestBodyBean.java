/*
 * Middle layer of the click request: Gson writes it as an object with "action", "data" and
 * "temporaryParams", all fixed at construction and each rejected there when null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.archivedynamicdetail.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingCenterArchiveRequestBodyBean {
    @SerializedName("action")
    private final String action;
    @SerializedName("data")
    private final ShoppingCenterArchiveRequestDataBean data;
    /**
     * Arbitrary JSON copied into the request; its keys come from the caller's data string, not
     * from this class.
     */
    @SerializedName("temporaryParams")
    private final JsonObject temporaryParams;

    public ShoppingCenterArchiveRequestBodyBean(String action, ShoppingCenterArchiveRequestDataBean data, JsonObject temporaryParams) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(temporaryParams, "temporaryParams");
        this.action = action;
        this.data = data;
        this.temporaryParams = temporaryParams;
    }

    public final String getAction() {
        return this.action;
    }

    public final ShoppingCenterArchiveRequestDataBean getData() {
        return this.data;
    }

    public final JsonObject getTemporaryParams() {
        return this.temporaryParams;
    }
}

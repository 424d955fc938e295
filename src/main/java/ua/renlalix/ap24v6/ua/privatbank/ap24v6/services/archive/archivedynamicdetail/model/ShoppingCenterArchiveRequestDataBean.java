/*
 * Carries the clicked component's id, which Gson writes under "id" inside the click request's
 * "data" object; the constructor rejects null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.archivedynamicdetail.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingCenterArchiveRequestDataBean {
    @SerializedName("id")
    private final String id;

    public ShoppingCenterArchiveRequestDataBean(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}

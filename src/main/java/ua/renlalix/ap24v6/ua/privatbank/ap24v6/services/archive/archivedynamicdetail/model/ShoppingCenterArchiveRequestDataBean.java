package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.archivedynamicdetail.model;

import com.google.gson.annotations.SerializedName;

import kotlin.x.d.k_2;

/**
 * Serialized as {"id":...}. In the click request it carries the component identifier.
 */
public final class ShoppingCenterArchiveRequestDataBean {
    @SerializedName("id")
    private final String id;

    public ShoppingCenterArchiveRequestDataBean(String id) {
        k_2.b(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}

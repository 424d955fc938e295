/*
 * Builds the request body sent when an action of a dynamic archive component is clicked. The outer
 * object has one key, "shoppingCenterArchiveRequest", which holds an action, a data object and
 * temporary parameters. Callers go through Companion.createRequestBean. It turns the component id
 * into the "data" bean, converts the raw data string into a JsonObject for "temporaryParams", and
 * uses the action URL as "action".
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.archivedynamicdetail.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lib.core.data.converter.GsonConverter;

public final class ShoppingCenterArchiveClickRequestBean {

    public static final Companion Companion = new Companion(null);
    /**
     * Gson writes this field under the JSON key shown, not under the Java field name.
     */
    @SerializedName("shoppingCenterArchiveRequest")
    private final ShoppingCenterArchiveRequestBodyBean shoppingCenterArchiveRequestDataBean;

    public ShoppingCenterArchiveClickRequestBean(ShoppingCenterArchiveRequestBodyBean shoppingCenterArchiveRequestDataBean) {
        Intrinsics.checkNotNullParameter(shoppingCenterArchiveRequestDataBean, "shoppingCenterArchiveRequestDataBean");
        this.shoppingCenterArchiveRequestDataBean = shoppingCenterArchiveRequestDataBean;
    }

    public final ShoppingCenterArchiveRequestBodyBean getShoppingCenterArchiveRequestDataBean() {
        return this.shoppingCenterArchiveRequestDataBean;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ShoppingCenterArchiveClickRequestBean createRequestBean(String data, String actionUrl, String componentId) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(actionUrl, "actionUrl");
            Intrinsics.checkNotNullParameter(componentId, "componentId");
            // The component id becomes the only field of the nested "data" object, serialized as
            // "id".
            ShoppingCenterArchiveRequestDataBean shoppingCenterArchiveRequestDataBean = new ShoppingCenterArchiveRequestDataBean(componentId);
            Object converted = new GsonConverter().convert(data, JsonObject.class);
            // Throws if the converter returned null, so neither the cast nor the body bean's null
            // check ever sees a null here.
            Intrinsics.checkExpressionValueIsNotNull(converted, "GsonConverter().convertT\u2026, JsonObject::class.java)");
            return new ShoppingCenterArchiveClickRequestBean(new ShoppingCenterArchiveRequestBodyBean(actionUrl, shoppingCenterArchiveRequestDataBean, (JsonObject) converted));
        }
    }
}

/*
 * Holds the list of service links that Gson fills from the "serviceLinks" key. The no-argument
 * constructor goes through the mask constructor, so an instance built without arguments starts
 * with an empty mutable list instead of null.
 */
package ua.renlalix.ap24v6.services.serviceslist.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteLinksResponse {

    @SerializedName("serviceLinks")
    private final List<ServiceLinksModel> serviceLinks;

    public FavoriteLinksResponse() {
        this(null, 1, null);
    }

    public FavoriteLinksResponse(List<ServiceLinksModel> serviceLinks) {
        // Throws before assignment if the list is null.
        Intrinsics.checkParameterIsNotNull(serviceLinks, "serviceLinks");
        this.serviceLinks = serviceLinks;
    }

    /* synthetic */ public FavoriteLinksResponse(List<ServiceLinksModel> list, int mask, DefaultConstructorMarker marker) {
        // The no-argument path passes mask 1. With bit 1 set, the list argument is ignored and a
        // fresh ArrayList is used.
        this((mask & 1) != 0 ? new ArrayList<ServiceLinksModel>() : list);
    }

    public final List<ServiceLinksModel> getServiceLinks() {
        return this.serviceLinks;
    }
}

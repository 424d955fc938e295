/*
 * Pairs a routeType string with a payload typed only as Object, so callers must check its runtime
 * type before casting.
 */
package ua.renlalix.channels.network.user;

import com.google.gson.annotations.SerializedName;

/**
 * this class represents route
 */
public class RouterBean {
    @SerializedName("payload")
    private Object payload;
    @SerializedName("routeType")
    private String routeType;

    public Object getPayload() {
        return payload;
    }

    public String getRouteType() {
        return routeType;
    }

}

/*
 * Holds a route type and an untyped payload that Gson fills from JSON.
 */
package ua.renlalix.ap24v6.channels.user

import com.google.gson.annotations.SerializedName

class RouterBean {
    @SerializedName("routeType")
    val routeType: String? = null
    @SerializedName("payload")
    val payload: Any? = null
}

/*
 * Gson request body that carries a list of service links under "value", plus optional "key" and
 * "action" strings, all defaulting to null.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import com.google.gson.annotations.SerializedName

class ServiceLinksRequestBean(
    @SerializedName(value = "value")
    val value   : List<ServiceLinksModel>? = null,

    @SerializedName(value = "key")
    val key     : String? = null,

    @SerializedName(value = "action")
    val action  : String? = null
)

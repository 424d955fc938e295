/*
 * Carries a single id string, serialized by Gson under the key id.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import com.google.gson.annotations.SerializedName

data class ServiceLinksSaveRequestModel(
    @SerializedName("id") val id: String
)

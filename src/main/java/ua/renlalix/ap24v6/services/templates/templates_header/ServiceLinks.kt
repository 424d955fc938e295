package ua.renlalix.ap24v6.services.templates.templates_header

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The client's links on the home screen as the user store keeps them; id is null for a new set. */
data class ServiceLinks(
    @SerializedName("id") val id: String?,
    @SerializedName("data") val data: List<ServiceLinksData>?
) : Serializable

/** One home-screen link: the payment template it opens and the group of services it stands in. */
data class ServiceLinksData(
    @SerializedName("paymentTemplateId") val paymentTemplateId: String?,
    @SerializedName("serviceLinkGroup") val serviceLinkGroup: ServiceLinkGroup?
) : Serializable

/** The ids of the services in a home-screen link group. */
data class ServiceLinkGroup(
    @SerializedName("services") val services: MutableList<String>? = mutableListOf()
) : Serializable

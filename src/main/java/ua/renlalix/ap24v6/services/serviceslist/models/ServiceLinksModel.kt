/*
 * Gson model of one service link keyed by a required id, with optional link, type, name,
 * categoryId and iban; position defaults to Int.MAX_VALUE.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import com.google.gson.annotations.SerializedName

data class ServiceLinksModel(
    @SerializedName("id") var id: String,
    @SerializedName("link") var link: String? = null,
    @SerializedName("type") var type: String? = null,
    var position: Int? = Int.MAX_VALUE,
    @SerializedName("name") var name: String? = null,
    @SerializedName("categoryId") var categoryId: String? = null,
    @SerializedName("iban") var iban: String? = null
) {
    /**
     * Exposed to Java as a static field; for example, positions 3, null and 1 sort as 1, 3, null.
     */
    companion object {
        /** Orders links by position; links without one go last. */
        @JvmField
        val serviceLinkComparator: Comparator<ServiceLinksModel> = compareBy(nullsLast()) { it.position }
    }
}

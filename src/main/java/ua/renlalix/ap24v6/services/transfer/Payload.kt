/*
 * Gson-mapped transfer payload that holds an optional comment and an optional media item.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("item") val item: MediaItem? = null
) {
    fun media() = item
    fun comment() = comment
}

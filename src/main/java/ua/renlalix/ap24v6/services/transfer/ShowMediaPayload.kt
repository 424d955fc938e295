/*
 * Serializable, Gson-mapped arguments for showing a received media item, carrying the item with
 * the comment, sender, sum, currency and entry point; every field is optional and defaults to
 * null.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShowMediaPayload(
    @SerializedName("mediaItem")
    val mediaItem: MediaItem? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("from")
    val from: String? = null,
    @SerializedName("sum")
    val sum: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("entryPoint")
    val entryPoint: String? = null
) : Serializable

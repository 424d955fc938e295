package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the media (sticker) screens of a transfer get as their JSON parameters: the media, its
 * comment, the sender's short name, the background and the paying card.
 */
data class MediaScreenData(
    @SerializedName("media") val media: MediaItem?,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("whiteBg") val whiteBg: String? = null,
    @SerializedName("payFromCardId") val payFromCardId: String? = null,
    @SerializedName("source") val source: String? = null,
) : Serializable

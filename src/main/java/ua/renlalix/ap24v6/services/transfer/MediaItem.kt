package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("animation")
    val animation: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("blurHash")
    val blurHash: String? = null,

    @SerializedName("order")
    val order: Int? = null,

    var comment: String? = null
) : Serializable {

    /**
     * Never null despite the type: any type other than "gif", including null, takes the card path,
     * and a null id is written into the URL as "null".
     */
    val imageUrl: String?
        get() = if (type == "gif") {
            "https://cdn.example/stickers/gif/${this.id}"
        } else {
            "https://cdn.example/stickers/card/${this.id}"
        }

    // Cards are either typed as "card" or have an id starting with the Cyrillic letter "\u0421"
    val isCard: Boolean
        get() = type == "card" || id?.startsWith("\u0421") == true

    /** Card media carry the sender's comment; other media do not. */
    fun isCommentEnabled() = isCard

    /**
     * Null for non-cards; a card without an animation falls back to the fixed default background
     * file.
     */
    val backgroundUrl: String?
        get() = if (isCard) {
            "https://cdn.example/stickers/background/${this.animation ?: "A6802.json"}"
        } else null
}

package ua.renlalix.ap24v6.channels.user

import com.google.gson.annotations.SerializedName

/**
 * The author of a channel message. Gson sets these vals reflectively; each stays null when its key
 * is absent from the JSON.
 */
class UserBean {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("photo")
    val photo: String? = null
    /** The kind of author (user, operator, bot); notifications are grouped by it. */
    @SerializedName("type")
    val type: String? = null
}

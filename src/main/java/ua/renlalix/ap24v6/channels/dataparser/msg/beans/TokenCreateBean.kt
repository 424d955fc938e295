package ua.renlalix.ap24v6.channels.dataparser.msg.beans

import com.google.gson.annotations.SerializedName

import ua.renlalix.ap24v6.channels.user.UserBean

/**
 * The tokenCreate command of the channels server: the client's channels token and the user it
 * belongs to.
 */
class TokenCreateBean {
    @SerializedName("token")
    val token: String = ""
    @SerializedName("user")
    val user: UserBean = UserBean()
}

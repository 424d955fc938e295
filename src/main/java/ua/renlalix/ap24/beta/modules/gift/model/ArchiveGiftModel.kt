/*
 * Holds one archived gift record read from JSON. Each property is bound to its key through
 * SerializedName, and the class is Serializable so instances can travel in a Bundle.
 */
package ua.renlalix.ap24.beta.modules.gift.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fourteen properties default to an empty string, so code building one must supply only extraData,
 * giftCodeUrl and secretCode; extraData is the only nullable one. The SerializedName values, not
 * the property names, must match the incoming keys exactly, mixed casing included.
 */
data class ArchiveGiftModel(
        @SerializedName("date")                  val date: String = "",
        @SerializedName("image")                 val image: String = "",
        @SerializedName("year")                  val year: String = "",
        @SerializedName("gift_code")             val giftCode: String = "",
        @SerializedName("ExtraData")             val extraData: ArrayList<String>?,
        @SerializedName("message")               val message: String = "",
        @SerializedName("nominal")               val nominal: String = "",
        @SerializedName("month")                 val month: String = "",
        @SerializedName("name")                  val name: String = "",
        @SerializedName("id")                    val id: String = "",
        @SerializedName("order_id")              val orderId: String = "",
        @SerializedName("day")                   val day: String = "",
        @SerializedName("mailDate")              val mailDate: String = "",
        @SerializedName("email")                 val email: String = "",
        @SerializedName("compani_id")            val companiId: String = "",
        @SerializedName("gift_code_url")         val giftCodeUrl: String,
        @SerializedName("secret_code")           val secretCode: String
) : Serializable

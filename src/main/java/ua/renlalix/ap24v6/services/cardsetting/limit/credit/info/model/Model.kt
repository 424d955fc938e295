/*
 * A plain id and name pair that Gson fills and that can be passed as Serializable.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Model(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
) : Serializable

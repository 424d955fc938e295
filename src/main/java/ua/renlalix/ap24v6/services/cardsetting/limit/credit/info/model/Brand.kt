/*
 * Describes one brand by id and name, with its list of models, as Gson reads it from JSON.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Brand(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("models")
    val models: ArrayList<Model>
) : Serializable

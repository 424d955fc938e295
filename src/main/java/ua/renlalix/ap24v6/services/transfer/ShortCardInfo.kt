/*
 * Serializable card summary that Gson reads from JSON. The fields isEnvelope and cardId also
 * accept the alternate keys "envelope" and "id". Missing values default to null or false.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShortCardInfo(
    @SerializedName("number") val number: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("cvv") val cvv: String? = null,

    @SerializedName(value = "isEnvelope", alternate = ["envelope"])
    val isEnvelope: Boolean = false,
    @SerializedName(value = "cardId", alternate = ["id"])
    val cardId: String? = null,

    val label: String? = null
): Serializable {
    /**
     * label is left out of this text even though it is a field.
     */
    override fun toString(): String {
        return "ShortCardInfo(number=${number}, name=$name, cvv=$cvv, isEnvelope=$isEnvelope, cardId=$cardId)"
    }
}

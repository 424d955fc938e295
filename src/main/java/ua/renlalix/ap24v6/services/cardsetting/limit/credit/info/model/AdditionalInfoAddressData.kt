/*
 * Describes one address location parsed by Gson, with value equality over name, uadId and
 * nodeTypeId.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdditionalInfoAddressData : Serializable {

    @SerializedName("name")
    val name: String = ""

    @SerializedName("uadId")
    val uadId: String = ""

    @SerializedName("nodeTypeId")
    val nodeTypeId: String = ""

    /**
     * Mixes in a constant false, matching the fixed selected=false in toString, so equal objects
     * still get equal hashes.
     */
    override fun hashCode(): Int =
        ((name.hashCode() * 31 + uadId.hashCode()) * 31 + nodeTypeId.hashCode()) * 31 + false.hashCode()

    override fun toString(): String =
        "AdditionalInfoAddressData(name=" + name + ", uadId=" + uadId + ", nodeTypeID=" + nodeTypeId + ", selected=false)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is AdditionalInfoAddressData)
            return name == other.name && uadId == other.uadId && nodeTypeId == other.nodeTypeId
        return false
    }
}

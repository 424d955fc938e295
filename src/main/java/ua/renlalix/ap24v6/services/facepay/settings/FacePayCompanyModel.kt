/*
 * Holds one company, with fields read by Gson from the JSON keys named in the annotations. Count
 * and address may be null, and every instance reports the REGULAR item type.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacePayCompanyModel(
    @SerializedName("displayName") val displayName: String,
    @SerializedName("partnerName") val partnerName: String,
    @SerializedName("url_logo") val urlLogo: String,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("address") val address: String? = null,
) : Serializable {

    fun getAdapterItemType(): FacePayItemType = FacePayItemType.REGULAR
}

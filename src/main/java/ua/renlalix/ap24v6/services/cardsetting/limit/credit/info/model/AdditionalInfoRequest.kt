/*
 * Request body carrying the changed answers and a ref; action and scheme are fixed values sent
 * with every request.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName

class AdditionalInfoRequest(
    @field:SerializedName("changedExtraInfo")
    val changedExtraInfo: List<AdditionalInfoRequestItem>, @field:SerializedName("ref")
    val ref: String
) {

    @field:SerializedName("action")
    val action: String = "additional_info"

    @field:SerializedName("scheme")
    val scheme: String="4"
}

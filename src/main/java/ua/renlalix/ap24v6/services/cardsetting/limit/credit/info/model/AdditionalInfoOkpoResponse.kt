/*
 * Holds the parsed list of companies, which may be null.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName

data class AdditionalInfoOkpoResponse(
    @SerializedName("companies")
    val companies: List<AdditionalInfoCompany>?
)

package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable

/**
 * Serializable, so every field, including each list item, must also be serializable when written.
 */
data class AdditionalInfoOkpoExtendedResultData(
    val list: List<Any?>,
    val companyName: String,
    val region: String,
    val district: String,
    val city: String,
    val okpo: String
) : Serializable

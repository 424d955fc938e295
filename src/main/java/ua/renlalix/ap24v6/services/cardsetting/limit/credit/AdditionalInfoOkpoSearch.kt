/*
 * Pairs a company name with its uadId as a Serializable search value.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable

data class AdditionalInfoOkpoSearch(
    val companyName: String,
    val uadId: String
) : Serializable

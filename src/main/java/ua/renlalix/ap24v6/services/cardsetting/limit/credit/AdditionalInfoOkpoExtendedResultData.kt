/*
 * Carries one company found by OKPO code (name, okpo, region, district and city) with its list of
 * AdditionalInfoCompany cards, as a Serializable value.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoCompany

import java.io.Serializable

data class AdditionalInfoOkpoExtendedResultData(
    val companyName: String,
    val region: String,
    val district: String,
    val cards: List<AdditionalInfoCompany>,
    val city: String,
    val okpo: String
) : Serializable

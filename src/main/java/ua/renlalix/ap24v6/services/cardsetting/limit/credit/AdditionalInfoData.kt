package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.EmploymentType
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

/**
 * Данные дополнительной информации
 */
data class AdditionalInfoData(
    val result: CreditLimitResponse,
    val mode: EmploymentType
) : Serializable

package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable

/**
 * Serializable value pairing a credit-limit input model with a limit amount as Double.
 */
data class DecreaseLimitModel(val crLimit: CreditLimitInputModel, val limit: Double) : Serializable

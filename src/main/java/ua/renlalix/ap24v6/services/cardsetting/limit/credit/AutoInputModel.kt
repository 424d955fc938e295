/*
 * Pairs a ref string with a Car; Java serialization also requires Car to be Serializable.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car

data class AutoInputModel(
    val ref: String,
    val car: Car
) : Serializable

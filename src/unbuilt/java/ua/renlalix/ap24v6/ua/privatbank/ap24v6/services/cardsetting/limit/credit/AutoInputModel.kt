/*
 * Serializable pairing of a ref string with a Car, so a Bundle can carry both.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car

data class AutoInputModel(val ref: String, val car: Car): Serializable

/*
 * Wraps the purchase data so it can travel as a Serializable fragment argument.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import java.io.Serializable

import ua.renlalix.ap24v6.services.train.passenger.PurchasingData

class ServicesScreenData(val data: PurchasingData) : Serializable

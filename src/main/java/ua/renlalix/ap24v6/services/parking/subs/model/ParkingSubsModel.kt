/*
 * Serializable value that carries a single payment reference string.
 */
package ua.renlalix.ap24v6.services.parking.subs.model

import java.io.Serializable

data class ParkingSubsModel(
    val paymentRef: String
): Serializable

/*
 * Serializable confirm input: the parking order plus whether it came from QR or deeplink.
 */
package ua.renlalix.ap24v6.services.parking.buy

import java.io.Serializable

data class ParkingConfirmData(
    val confirmModel: ParkingConfirmModel,
    val fromQR: Boolean,
    val fromDeeplink: Boolean
) : Serializable

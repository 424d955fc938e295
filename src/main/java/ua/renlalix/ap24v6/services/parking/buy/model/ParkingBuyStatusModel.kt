/*
 * Holds a Serializable purchase status with an optional message; ARG is the key "status".
 */
package ua.renlalix.ap24v6.services.parking.buy.model

import java.io.Serializable

class ParkingBuyStatusModel(val status: String, val message: String? = null) : Serializable {
    companion object {
        const val ARG = "status"
    }
}

/*
 * Card name, number and optional brand icon shown on the confirm screen.
 */
package ua.renlalix.ap24v6.services.parking.buy

class ParkingCardInfo(
    val cardName: String,
    val cardNumber: String,
    val icon: Int?
)

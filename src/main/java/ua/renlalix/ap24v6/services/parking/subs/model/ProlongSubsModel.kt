/*
 * Immutable holder for subscription prolongation details: car, amount, start and stop times, ids
 * and city as strings, plus a withZones flag.
 */
package ua.renlalix.ap24v6.services.parking.subs.model

data class ProlongSubsModel(
    val carNumber: String,
    val paymentAmount: String,
    val dateTimeStartParking: String,
    val dateTimeStopParking: String,
    val idAbonement: String,
    val idAbonementType: String,
    val typeName: String,
    val idCity: String,
    val city: String,
    val parkingZonesTitle: String,
    val withZones: Boolean
)

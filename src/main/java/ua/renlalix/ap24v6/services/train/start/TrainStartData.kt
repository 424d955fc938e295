package ua.renlalix.ap24v6.services.train.start

import java.io.Serializable
import java.util.Date

/** A search chosen on the start screen: the two stations (code and name) and the departure date. */
data class TrainStartData(
    val stationFromCode: String,
    val stationToCode: String,
    val stationToName: String,
    val stationFromName: String,
    val departureDate: Date,
) : Serializable

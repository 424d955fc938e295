/*
 * Serializable pairing of an AbonementCity with its ParkingPaymentsArchive, handed over as one
 * object.
 */
package ua.renlalix.ap24v6.services.parking

import java.io.Serializable
import ua.renlalix.ap24v6.services.parking.archive.ParkingPaymentsArchive
import ua.renlalix.ap24v6.services.parking.main.model.AbonementCity

data class ArchiveInputData(
    val city: AbonementCity,
    val archive: ParkingPaymentsArchive
) : Serializable

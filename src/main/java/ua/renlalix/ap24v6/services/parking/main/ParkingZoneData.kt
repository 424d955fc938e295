/*
 * Pairs a service id with its initial zone payload under the JSON names that Gson reads and
 * writes.
 */
package ua.renlalix.ap24v6.services.parking.main

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.parking.main.zone.model.ParkingZoneInitialData

data class ParkingZoneData(
    @SerializedName("serviceId")
    private var serviceId : String,
    @SerializedName("payload")
    var payload : ParkingZoneInitialData
)

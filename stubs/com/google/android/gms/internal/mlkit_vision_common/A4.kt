// Stands in for helpers of an obfuscated library class: whether a paid parking or subscription is over.
package com.google.android.gms.internal.mlkit_vision_common

import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats

object A4 {

    /** True once item's stop time has passed on the server's clock; null when it can't be read. */
    @JvmStatic
    fun a(item: ParkingItem): Boolean? = try {
        DateFormats.dateTimeFormat.parse(item.stopDateTime)?.before(ServerTimeSync.serverDate)
    } catch (e: Exception) {
        null
    }
}

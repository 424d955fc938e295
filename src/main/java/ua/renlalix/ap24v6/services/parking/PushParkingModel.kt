/*
 * Holds one parkingId; @Keep keeps the class and its field name through code shrinking.
 */
package ua.renlalix.ap24v6.services.parking

import androidx.annotation.Keep

@Keep
data class PushParkingModel(
    val parkingId: String
)

// Stands in for helpers of an obfuscated library class: whether a train has a known price.
package com.google.android.gms.internal.mlkit_vision_text_common

import ua.renlalix.ap24v6.services.train.models.TrainTrip

object I {

    /** True once the trip's lowest price has been worked out and is above zero. */
    @JvmStatic
    fun a(trip: TrainTrip): Boolean = trip.minCost > 0f
}

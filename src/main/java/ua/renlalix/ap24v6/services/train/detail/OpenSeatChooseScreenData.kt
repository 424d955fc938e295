/*
 * Holds the car types, selected type id, train hash, departure date and electronic flag that the
 * observer copies into TrainSeatChooseData.
 */
package ua.renlalix.ap24v6.services.train.detail

import ua.renlalix.ap24v6.services.train.models.CarTypeBean

data class OpenSeatChooseScreenData(
    val carTypes: List<@JvmSuppressWildcards CarTypeBean>,
    val selectedTypeId: Int,
    val trainHash: String,
    val departureDate: String,
    val isElectronic: Boolean
)

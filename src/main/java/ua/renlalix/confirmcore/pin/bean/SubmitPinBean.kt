/*
 * Sends the chosen card_id along with BaseSubmitBean's command, fingerprint, location and action
 * fields.
 */
package ua.renlalix.confirmcore.pin.bean

import com.google.gson.annotations.SerializedName

import ua.renlalix.confirmcore.base.BaseSubmitBean

class SubmitPinBean(
    cmd: String,
    fingerprint: String,
    latitude: Double,
    longitude: Double,
    action: String,
    @SerializedName("card_id")
    val cardId: String
) : BaseSubmitBean(cmd, fingerprint, latitude, longitude, action) {

    /**
     * Fills every base field with empty strings and zero coordinates.
     */
    constructor(cardId: String) : this("", "", 0.0, 0.0, "", cardId)
}

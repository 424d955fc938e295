/*
 * Request body for the three IVR digits; Gson writes the digits under the key ivr_3digits beside
 * the base fields.
 */
package ua.renlalix.confirmcore.ivr3digits.bean

import com.google.gson.annotations.SerializedName

import ua.renlalix.confirmcore.base.BaseSubmitBean

class Ivr3DigitsSubmitBean(
        cmd: String,
        fingerprint: String,
        latitude: Double,
        longitude: Double,
        action:String,

        @SerializedName("ivr_3digits")
        val ivr3digits: String
): BaseSubmitBean(cmd, fingerprint, latitude, longitude, action) {
        /**
         * Fills every base field with an empty string or 0.0.
         */
        constructor(ivr3digits: String) : this("", "", 0.0,0.0,"", ivr3digits)
}

/*
 * Request body for submitting an SMS password: the base submit fields plus the password, which
 * Gson writes under the key sms_incoming_password.
 */
package ua.renlalix.confirmcore.sms.bean

import com.google.gson.annotations.SerializedName

import ua.renlalix.confirmcore.base.BaseSubmitBean

class SmsSubmitBean (
    cmd: String,
    fingerprint: String,
    latitude: Double,
    longitude: Double,
    action: String,
    @SerializedName("sms_incoming_password") val smsIncomingPassword: String): BaseSubmitBean(cmd, fingerprint, latitude, longitude, action){

    /**
     * Sets every base field to an empty string or 0.0, so a caller only has to supply the
     * password.
     */
    constructor(smsIncomingPassword: String): this("", "", 0.0, 0.0, "", smsIncomingPassword)
}

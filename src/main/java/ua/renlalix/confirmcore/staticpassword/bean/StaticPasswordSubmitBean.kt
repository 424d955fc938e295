/*
 * Request body for a static password submit, adding the password and legal-person flag under their
 * JSON names to the base submit fields.
 */
package ua.renlalix.confirmcore.staticpassword.bean

import com.google.gson.annotations.SerializedName

import ua.renlalix.confirmcore.base.BaseSubmitBean

internal class StaticPasswordSubmitBean(
        cmd: String,
        fingerprint: String,
        latitude: Double,
        longitude: Double,
        action: String,
        @field:SerializedName("static_password")
        val staticPassword: String,
        @field:SerializedName("as_legal_person")
        val asLegalPerson: Boolean
) : BaseSubmitBean(cmd, fingerprint, latitude, longitude, action) {
    /**
     * Short form fills the base fields with empty strings and zero coordinates.
     */
    constructor(staticPassword: String, asLegalPerson: Boolean) : this("", "", 0.0, 0.0, "", staticPassword, asLegalPerson)
}

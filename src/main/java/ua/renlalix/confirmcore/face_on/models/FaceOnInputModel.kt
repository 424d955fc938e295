/*
 * Extends the base input model with face-check fields that Gson reads: a biometric consent flag
 * defaulting to true, alternate dialogs, a consent URL, a session id and temporary credentials,
 * while the remaining fields go to the superclass constructor.
 */
package ua.renlalix.confirmcore.face_on.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ua.renlalix.confirmcore.base.BaseInputModel

class FaceOnInputModel constructor(
    @SerializedName("consentBio") val consentBio: Boolean? = true,
    @SerializedName("alternate") val alternate: List<FaceOnAlternate>?,
    @SerializedName("clientConsentUrl") val clientConsentUrl: String?,
    cmd: String,
    title: String?,
    number: Long,
    name: BaseInputModel.IdAndName? = null,
    secondName: BaseInputModel.IdAndName? = null,
    @SerializedName("awsSessionId") val awsSessionId: String,
    @SerializedName("TempCreds") val tempCreds: FaceOnTempCreds
) : BaseInputModel(cmd, title, number, name, secondName), Serializable {

    // Two models are considered equal when they carry the same session token
    override fun equals(other: Any?): Boolean {
        if (other is FaceOnInputModel) {
            return this.tempCreds.sessionToken == other.tempCreds.sessionToken
        }
        return false
    }

    /**
     * The base value wins; otherwise the first alternate's dialog is used, giving null when the
     * list is null or empty.
     */
    override val alternateCmd: String?
        get() = super.alternateCmd ?: alternate?.firstOrNull()?.dialog
}

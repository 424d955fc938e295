/*
 * Serializable holder for a single signedData string read by Gson, with equality, hash and text
 * form based only on that string.
 */
package ua.renlalix.ap24v6.services.eds

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CertsData : Serializable {
    @SerializedName("signedData")
    var signedData: String? = null
    /** The certificate data the key password is encrypted with. */
    fun toCertCN(): String? = signedData

    override fun toString(): String {
        return "CertsData(signedData=$signedData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertsData) return false

        if (signedData != other.signedData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null signedData hashes to 0, since Kotlin's nullable hashCode returns 0 for null.
        return signedData.hashCode()
    }


}

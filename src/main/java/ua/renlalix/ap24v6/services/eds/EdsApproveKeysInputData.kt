/*
 * Pairs the EDS info request with the server's info response so both travel as one Serializable
 * value, and answers which key actions the request's keyType permits; equality and hash use both
 * parts.
 */
package ua.renlalix.ap24v6.services.eds

import java.io.Serializable

class EdsApproveKeysInputData(
    val edsInfoRequest: EdsInfoRequest,
    val edsInfoResponse: EdsInfoResponse
) : Serializable {

    fun isKeyTypeAllowedForCreate(): Boolean {
        // A missing keyType counts as allowed for create; "2" is the only value allowed for both
        // create and approve.
        return listOf(null, "0", "2").contains(edsInfoRequest.keyType)
    }

    fun isKeyTypeAllowedForApprove(): Boolean {
        return listOf("1", "2").contains(edsInfoRequest.keyType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdsApproveKeysInputData) return false

        if (edsInfoRequest != other.edsInfoRequest) return false
        if (edsInfoResponse != other.edsInfoResponse) return false

        return true
    }

    override fun hashCode(): Int {
        var result = edsInfoRequest.hashCode()
        result = 31 * result + (edsInfoResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EdsApproveKeysInputData(edsInfoRequest=$edsInfoRequest, edsInfoResponse=$edsInfoResponse)"
    }
}

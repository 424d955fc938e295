/*
 * Holds the failure of a password approval step, with an optional error message and the optional
 * parameter name the error refers to. Two instances are equal when both fields match, and a null
 * field hashes as 0.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import com.google.android.gms.internal.mlkit_vision_common.w4

class ApproveErrorState(val errorMessage: String?, val param: String?) : w4() {
    override fun toString(): String = "ApproveError(errorMessage=$errorMessage, param=$param)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApproveErrorState) return false
        if (errorMessage != other.errorMessage) return false
        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorMessage?.hashCode() ?: 0
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }
}

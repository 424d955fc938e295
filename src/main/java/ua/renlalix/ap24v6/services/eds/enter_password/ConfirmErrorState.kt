/*
 * Marks a stage whose confirmation failed and keeps the optional error message. Two instances are
 * equal when their messages match, and a null message hashes to 0.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import com.google.android.gms.internal.mlkit_vision_common.w4

class ConfirmErrorState(val errorMessage: String?) : w4() {
    override fun toString(): String = "ConfirmError(errorMessage=$errorMessage)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmErrorState) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        return errorMessage?.hashCode() ?: 0
    }
}

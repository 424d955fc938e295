/*
 * Marks a stage whose password approval succeeded and keeps the reference returned for it.
 * Equality and the hash code depend only on that reference.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import com.google.android.gms.internal.mlkit_vision_common.w4

class ApprovedState(val ref: String) : w4() {
    override fun toString(): String = "Approved(ref=$ref)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApprovedState) return false
        if (ref != other.ref) return false
        return true
    }

    override fun hashCode(): Int {
        return ref.hashCode()
    }
}

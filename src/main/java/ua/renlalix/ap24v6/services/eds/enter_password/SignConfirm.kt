/*
 * Event carrying a single ref string; two SignConfirm events are equal exactly when their refs are
 * equal, and the hash is the ref's hash.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

class SignConfirm(val ref:String):EnterPasswordEvent() {

    override fun toString(): String {
        return "SignConfirm(ref=$ref)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignConfirm) return false

        if (ref != other.ref) return false

        return true
    }


    override fun hashCode(): Int {
        return ref.hashCode()
    }
}

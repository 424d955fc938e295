/*
 * Event carrying one ref string with value equality; the type check means a StampConfirm never
 * equals a SignConfirm holding the same ref.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

class StampConfirm(val ref:String):EnterPasswordEvent() {


    override fun toString(): String {
        return "StampConfirm(ref=$ref)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampConfirm) return false

        if (ref != other.ref) return false

        return true
    }


    override fun hashCode(): Int {
        return ref.hashCode()
    }
}

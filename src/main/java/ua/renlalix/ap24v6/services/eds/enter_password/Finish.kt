/*
 * Event carrying an optional action and callback string; two Finish events are equal only when
 * both fields match, with null matching null.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

class Finish(val action: String?, val callback: String?):EnterPasswordEvent() {


    override fun toString(): String {
        return "Finish(action=$action, callback=$callback)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finish) return false

        if (action != other.action) return false
        if (callback != other.callback) return false

        return true
    }


    override fun hashCode(): Int {
        // A null field hashes as 0 and fields are folded with multiplier 31, so both-null gives 0.
        var result = action?.hashCode() ?: 0
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }
}

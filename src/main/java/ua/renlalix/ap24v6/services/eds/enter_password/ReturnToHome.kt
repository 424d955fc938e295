/*
 * Event holding one non-null result string; equality, hashing and toString all come from that
 * string, so the same result means equal events.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

class ReturnToHome(val result:String) : EnterPasswordEvent() {


    override fun toString(): String {
        return "ReturnToHome(result=$result)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReturnToHome) return false

        if (result != other.result) return false

        return true
    }


    override fun hashCode(): Int {
        return result.hashCode()
    }
}

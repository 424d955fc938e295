/*
 * EDS state for a server response error, holding its optional message; equality and hash depend
 * only on that message, with a null message hashing to 0.
 */
package ua.renlalix.ap24v6.services.eds

class EdsInfoStateServerNotResponding(val errorMessage: String?) : EdsState() {

    override fun toString(): String {
        return "EdsInfoStateServerDoesnRespondError(errorMessage=$errorMessage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdsInfoStateServerNotResponding) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage?.hashCode() ?: 0
    }

}

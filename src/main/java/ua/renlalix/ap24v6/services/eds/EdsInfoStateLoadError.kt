/*
 * EDS state for a failed info load, holding an optional parameter name and message; both may be
 * null, as for errors of an unknown kind.
 */
package ua.renlalix.ap24v6.services.eds

class EdsInfoStateLoadError(val param: String?, val message: String?) : EdsState() {

    override fun toString(): String {
        return "EdsInfoStateLoadError(param=$param, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EdsInfoStateLoadError) return false

        if (param != other.param) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so two all-null errors are equal and hash alike.
        var result = param?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

}

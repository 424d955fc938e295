/*
 * Serializable Gson holder for one lateinit string read from the dyn_string key, with equality and
 * hashing delegated to that string.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtAppSession : Serializable {
    @SerializedName("dyn_string")
    lateinit var dynString: String

    override fun toString(): String = "ExtAppSession(dynString=$dynString)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtAppSession) return false

        if (dynString != other.dynString) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws if dynString was never set, as toString and equals also do.
        return dynString.hashCode()
    }

}

/*
 * Gson-mapped permission entry whose JSON id key fills permissionId; equality and hash use both
 * the id and the name.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Permission : Serializable {
    @SerializedName("id")
    lateinit var permissionId: String

    @SerializedName("name")
    lateinit var name: String

    override fun toString(): String = "Permission(id=$permissionId, name=$name)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Permission) return false

        if (permissionId != other.permissionId) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Both fields are lateinit, so hashing an instance that Gson left partly filled throws.
     */
    override fun hashCode(): Int {
        var result = permissionId.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}

/*
 * Gson-mapped, Serializable holder pairing an optional screenId with a required externalAppInfo
 * string, with equality and hashing over both fields.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtAppBusinessInfo : Serializable {

    @SerializedName("screenId")
    var screenId: String? = null

    /**
     * This is lateinit, so toString, equals and hashCode all throw
     * UninitializedPropertyAccessException until Gson or a caller sets it.
     */
    @SerializedName("externalAppInfo")
    lateinit var externalAppInfo: String

    override fun toString(): String = "P24BusinessInfo(screenId=$screenId, externalAppInfo=$externalAppInfo)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtAppBusinessInfo) return false
        if (screenId != other.screenId) return false
        if (externalAppInfo != other.externalAppInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = screenId?.hashCode() ?: 0
        result = 31 * result + externalAppInfo.hashCode()
        return result
    }
}

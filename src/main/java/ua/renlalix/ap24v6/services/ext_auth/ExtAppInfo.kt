/*
 * Gson-deserialized, Serializable description of an external app: certificate hash, permission
 * list, display name, logo, company, callback, visibility flag and store identifiers. Every field
 * except clientVisibility is lateinit, so an instance is only usable after Gson or code has set
 * them all. equals and hashCode cover all nine fields, and permissions are compared element by
 * element through Permission.equals. Because the fields are var, changing one after the object is
 * stored as a hash key changes its hashCode, and the object can no longer be found under that key.
 */
package ua.renlalix.ap24v6.services.ext_auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtAppInfo : Serializable {

    @SerializedName("applicationCertificateHash")
    lateinit var applicationCertificateHash: String

    @SerializedName("permissions")
    lateinit var permissions: List<Permission>

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("logo")
    lateinit var logo: String

    @SerializedName("company")
    lateinit var company: String

    @SerializedName("callback")
    lateinit var callback: String

    /**
     * The only field with an initializer: the no-arg constructor runs it, so the value stays false
     * when the JSON lacks this key.
     */
    @SerializedName("clientVisibility")
    var clientVisibility: Boolean = false

    @SerializedName("playMarketId")
    lateinit var playMarketId: String

    @SerializedName("playMarketUrl")
    lateinit var playMarketUrl: String

    /**
     * Reads every lateinit field, so printing a partly filled instance throws instead of showing
     * the missing values.
     */
    override fun toString(): String =
        "ExtAppInfo(name=$name, logo=$logo, company=$company, " +
                "callback=$callback, clientVisibility=$clientVisibility, " +
                "playMarketId=$playMarketId, playMarketUrl=$playMarketUrl, " +
                "applicationCertificateHash=$applicationCertificateHash, " +
                "permissions=$permissions)"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtAppInfo) return false

        if (name != other.name) return false
        if (logo != other.logo) return false
        if (company != other.company) return false
        if (callback != other.callback) return false
        if (clientVisibility != other.clientVisibility) return false
        if (playMarketId != other.playMarketId) return false
        if (playMarketUrl != other.playMarketUrl) return false
        if (applicationCertificateHash != other.applicationCertificateHash) return false
        if (permissions != other.permissions) return false

        return true
    }

    /**
     * Folds each field hash with multiplier 31 in the same order that equals compares them; an
     * unset lateinit field throws here.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + callback.hashCode()
        result = 31 * result + clientVisibility.hashCode()
        result = 31 * result + playMarketId.hashCode()
        result = 31 * result + playMarketUrl.hashCode()
        result = 31 * result + applicationCertificateHash.hashCode()
        result = 31 * result + permissions.hashCode()
        return result
    }

}

/*
 * Holds a country's id, name and code as read by Gson from the annotated JSON keys, with value
 * equality over all three fields.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("code")
    var code: String? = null
    override fun toString(): String {
        return "Country(id=${id}, name=${name}, code=${code})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Country) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.code != other.code) return false

        return true
    }

    /**
     * Null fields each contribute 0 to the multiply-by-31 fold, so instances equal under equals
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = this.id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }
}

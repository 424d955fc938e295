/*
 * Carries the id, ref and r2pRef of a basket add. It can be read through getters or the basketId
 * and paymentReference aliases, it is Serializable, and equality and hashing cover all three
 * fields.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BasketAddResult(@SerializedName("id") private val id: String?,
                          @SerializedName("ref") private val ref: String?,
                          @SerializedName("r2pRef") private val r2pRef: String?): Serializable {

    fun getId() = id

    fun getRef() = ref

    /**
     * basketId and paymentReference are computed on each read from id and ref, so they always
     * match getId and getRef.
     */
    val basketId: String? get() = id

    val paymentReference: String? get() = ref

    override fun toString(): String {
        return "BaskedAddResult(id=$id, ref=$ref, r2pRef=$r2pRef)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BasketAddResult

        if (id != other.id) return false
        if (ref != other.ref) return false
        if (r2pRef != other.r2pRef) return false

        return true
    }

    /**
     * A null field adds 0, so an instance with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (ref?.hashCode() ?: 0)
        result = 31 * result + (r2pRef?.hashCode() ?: 0)
        return result
    }
}

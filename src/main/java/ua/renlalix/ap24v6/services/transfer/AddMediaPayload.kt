/*
 * Holds a page id and a nested Payload that Gson fills by their SerializedName keys; both stay
 * null until then, and equality, hashing and text form cover both fields.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName

class AddMediaPayload {

    @SerializedName("pageId")
    private val pageId: String? = null

    @SerializedName("payload")
    private val payload: Payload? = null

    /**
     * getPayload and mediaData return the same field.
     */
    fun getPayload() = payload

    /** The picked media and its comment, as the transfer screen reads them. */
    fun mediaData() = payload

    /**
     * Instances are equal only when they are of the same class and both fields match, with null
     * matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddMediaPayload

        if (pageId != other.pageId) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageId?.hashCode() ?: 0
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddMediaPayload(pageId=$pageId, payload=$payload)"
    }


}

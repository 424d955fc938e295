/*
 * Serializable Gson model of a payment error with a title and a link map, compared by both.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentResultError : Serializable {

    /**
     * Both properties are lateinit, so getLink, equals, hashCode and toString throw
     * UninitializedPropertyAccessException until Gson has set them.
     */
    @SerializedName("title")
    lateinit var title: String

    @SerializedName("link")
    private lateinit var link: Map<String, Any>

    fun getLink(): Map<String, Any> {
        return this.link
    }


    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is PaymentResultError -> return false
            title != other.title -> return false
            link != other.link -> return false
        }
        return true
    }

    override fun hashCode(): Int = 31 * title.hashCode() + link.hashCode()

    override fun toString(): String {
        return "PaymentResultErrorData(title=$title, link=$link)"
    }
}

/*
 * Request parameters for a phone payment, written to JSON by Gson under the shown keys. Card,
 * phone, amount and currency are fixed in the constructor. operator, operatorId and nameA can only
 * be filled in afterwards through setters, and fio is a public property.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MobiPayParams(
    @SerializedName("cardExp") private val cardExp: String? = null,
    @SerializedName("cardCvv") private val cardCvv: String? = null,
    @SerializedName("phone") private val phone: String? = null,
    @SerializedName("card") private val card: String? = null,
    @SerializedName("cardId") private val cardId: String? = null,
    @SerializedName("amount") private val amount: String? = null,
    @SerializedName("currency") private val currency: String? = null,
    ) : Serializable {

    /**
     * Starts null until setOperator runs; with Gson's default settings a null field is left out of
     * the JSON.
     */
    @SerializedName("operator") private var operator: String? = null
    @SerializedName("operatorId") private var operatorId: String? = null
    @SerializedName("nameA") private var nameA: String? = null
    @SerializedName("fio") var fio: String? = null


    fun getAmount(): String? {
        return amount
    }

    /** The amount to pay, as the result screens read it. */
    val sum: String?
        get() = amount

    fun getPhone(): String? {
        return phone
    }
    /**
     * Starts false and nothing in this class changes it, so only outside code can set it.
     */
    var isChecked: Boolean = false

    /** When set, a duplicate-check rejection resets the confirmation instead of opening the duplicate screen. */
    var resetOnDuplicate: Boolean = false

    fun setOperatorId(operatorId: String?) {
        this.operatorId = operatorId
    }
    fun setOperator(operator: String?) {
        this.operator = operator
    }

    fun setNameA(nameA: String?) {
        this.nameA = nameA
    }
}

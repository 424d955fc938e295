/*
 * Holds one credit-limit record read from JSON: a reference, the limit and debt amounts kept as
 * raw strings, a currency and an optional block message. totalLimit parses the amounts anew on
 * each read. equals, hashCode and toString work on the raw strings field by field.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model

import com.google.android.gms.internal.mlkit_vision_common.s4
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class CreditLimitInfo : Serializable {

    @SerializedName("ref")
    val ref: String = ""

    @SerializedName("maxLimit")
    val maxLimit: String = ""

    @SerializedName("messageObj")
    val blockMessage: CreditLimitBlockInfo? = null

    @SerializedName("debt")
    val debt: String = ""

    @SerializedName("currentLimit")
    val currentLimit: String = ""

    @SerializedName("currency")
    val currency: String = ""

    /**
     * Parses debt and currentLimit on every read, and a blank or non-numeric string becomes null
     * before reaching s4.a. The sum is rounded half-up to two places, so 10.125 becomes 10.13.
     */
    val totalLimit: BigDecimal
        get() = (s4.a(debt.toBigDecimalOrNull()).plus(s4.a(currentLimit.toBigDecimalOrNull())))
            .setScale(2, RoundingMode.HALF_UP)

    /**
     * Mixes the same six fields that equals compares, in the same order, so equal objects hash
     * alike; a null blockMessage adds 0.
     */
    override fun hashCode(): Int {
        var result = ref.hashCode()
        result = 31 * result + maxLimit.hashCode()
        result = 31 * result + (blockMessage?.hashCode() ?: 0)
        result = 31 * result + debt.hashCode()
        result = 31 * result + currentLimit.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    /**
     * Amounts are compared as strings, so "100" and "100.00" are not equal even though
     * totalLimit treats them alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreditLimitInfo

        if (ref != other.ref) return false
        if (maxLimit != other.maxLimit) return false
        if (blockMessage != other.blockMessage) return false
        if (debt != other.debt) return false
        if (currentLimit != other.currentLimit) return false
        return currency == other.currency
    }

    /**
     * Prints all six fields, with blockMessage shown through its own data-class toString.
     */
    override fun toString(): String {
        return "CreditLimitInfo(" +
                "ref=$ref, " +
                "maxLimit=$maxLimit, " +
                "blockMessage=$blockMessage, " +
                "debt=$debt, " +
                "currentLimit=$currentLimit, " +
                "currency=$currency" +
                ")"
    }
}

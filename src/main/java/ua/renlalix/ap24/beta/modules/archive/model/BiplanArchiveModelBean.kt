/*
 * Serializable archive record of one payment, with payer, receiver, error code and state kept as
 * nested serializable types. Equality and hashing use only date and module reference, so two
 * records that differ only in amount or state count as equal.
 */
package ua.renlalix.ap24.beta.modules.archive.model

import java.io.Serializable

data class BiplanArchiveModelBean(
    val amount: Double,
    val currency: String,
    val date: String,
    val details: String,
    val error: Error,
    val moduleId: String,
    val moduleReference: String,
    val payer: Payer,
    val paymentType: String,
    val paymentTypeCode: String,
    val receiver: Receiver,
    val state: String
) : Serializable {
    // Beans are identified by date and module reference only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another class.
        if (javaClass != other?.javaClass) return false

        other as BiplanArchiveModelBean

        if (date != other.date) return false
        if (moduleReference != other.moduleReference) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal beans hash alike: the result is 31 *
        // date.hashCode() + moduleReference.hashCode().
        var result = date.hashCode()
        result = 31 * result + moduleReference.hashCode()
        return result
    }

    data class Error(
        val code: String
    ) : Serializable

    data class Receiver(
        val account: Account,
        val amount: Double,
        val bank: String,
        val commission: Double,
        val crf: String,
        val currency: String,
        val mfo: String,
        val name: String
    ) : Serializable {
        /**
         * Payer and receiver each declare their own Account with the same fields, and the two are
         * separate classes.
         */
        data class Account(
            val id: String,
            val number: String
        ) : Serializable
    }

    data class Payer(
        val account: Account,
        val amount: Double,
        val bank: String,
        val commission: Double,
        val crf: String,
        val currency: String,
        val name: String
    ) : Serializable {
        data class Account(
            val id: String,
            val number: String
        ) : Serializable
    }
}

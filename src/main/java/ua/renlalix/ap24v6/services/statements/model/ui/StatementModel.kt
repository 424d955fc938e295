package ua.renlalix.ap24v6.services.statements.model.ui

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.Instant
import java.util.Date
import ua.renlalix.ap24v6.repositories.RepositoryLazyRegistry

/**
 * Gson reads the JSON keys "cashback" and "loyaltyD" into cashBack and loyalty; every other field
 * uses its own name as the key.
 */
data class StatementModel(
        var id: String,
        var card: Card? = null,
        var amount: Double? = null,
        var currency: String? = null,
        var originalAmount: Double? = null,
        var originalAmountCurrency: String? = null,
        var fee: Double? = null,
        var discount: Double? = null,
        var discountType: String? = null,
        var feeCurrency: String? = null,
        var date: String? = null,
        var balance: Double? = null,
        var lat: Double? = null,
        var lng: Double? = null,
        var eventType: String? = null,
        var typeOper: String? = null,
        var categoryDetails: String? = null,
        var countryName: String? = null,
        var countryCode: String? = null,
        var percentType: String? = null,
        var moneyBack: Boolean? = null,
        var paymentType: String? = null,
        var ref: String? = null,
        var receiptReference: String? = null,
        var checkInfoKey: String? = null,
        @SerializedName("cashback")
        var cashBack: Double? = null,
        var details: String? = null,
        var category: Long? = null,
        var repeatable: Boolean? = null,
        var type: String? = null,
        @SerializedName("loyaltyD")
        var loyalty: Double? = null
) : Comparable<StatementModel>, Serializable, ListItem {
    override val listItemType: ListItemType
        get() = ListItemType.STATEMENT


        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy.
         */
        var showDivider = false

        /** Set for a statement newer than those shown before, so the list marks it. */
        var mustBeHighlighted = false

        /** The statement's identity in the list. */
        val key: String
                get() = id

        /** The names the list and detail screens read the details, payment reference and event under. */
        val description: String?
                get() = details

        val reference: String?
                get() = ref

        val event: String?
                get() = eventType

        /** The names the detail screen reads the place, currencies, card and balance under. */
        val latitude: Double?
                get() = lat

        val longitude: Double?
                get() = lng

        val amountCurrency: String?
                get() = currency

        val amountCurrencyCode: String?
                get() = currency

        val originalAmountCurrencyCode: String?
                get() = originalAmountCurrency

        val cashAmount: Double?
                get() = cashBack

        val cardNum: String?
                get() = card?.number

        val cardId: String
                get() = card?.id.orEmpty()

        val rest: Double?
                get() = balance

        val restCurrency: String?
                get() = currency

        val categoryName: String?
                get() = categoryDetails

        /** The category's icon, where the list has one for it; without it the screen keeps its logo. */
        @DrawableRes
        var categoryIcon: Int? = null

        /** False when the statement carries only its description, as the server marks it. */
        var hasInfo: Boolean? = null

        /** Bonus Plus points were credited for the statement. */
        fun hasBonusPlus(): Boolean = loyalty.let { it != null && it != 0.0 }

        /**
         * Null or any other typeOper gives false; "DB" and "db" both count.
         */
        val debit
                get() = "db".equals(typeOper, ignoreCase = true)

        /**
         * Throws when date is null or fails to parse, and the parsed value must carry an offset or
         * zone for Instant.from to succeed.
         */
        /** The statement's date and time as the server gives it. */
        val dateTime: String?
                get() = date

        val dateTimeAsDate: Date
                get() = Date.from(
                        Instant.from(
                                RepositoryLazyRegistry.dateTimeFormatter.value
                                        .parse(date
                                                ?: throw Exception("cannot parse date, dateTime is null")
                                        )))

        /**
         * Sorts by time only, so two statements at the same instant compare as 0 even when other
         * fields differ.
         */
        override operator fun compareTo(other: StatementModel): Int {

                return dateTimeAsDate.compareTo(other.dateTimeAsDate)
        }

        data class Card(
                var id: String,
                var number: String
        ) : Serializable
}

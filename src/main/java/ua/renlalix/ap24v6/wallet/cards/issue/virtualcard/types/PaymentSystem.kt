package ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types

/** The card network of a virtual card, sent by name. */
enum class PaymentSystem {
    VISA,
    MC;

    companion object {
        /** The network the deep link names ("VISA", "MC"); null when unknown. */
        fun fromCode(code: String?): PaymentSystem? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}

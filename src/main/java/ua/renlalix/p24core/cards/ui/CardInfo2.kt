package ua.renlalix.p24core.cards.ui

/**
 * Every field has a default, so CardInfo2() is valid; phoneManualInput starts true and the two
 * other flags start false.
 */
data class CardInfo2(
        val number: String? = null,
        val expDate: String? = null,
        val cvv: String? = null,
        val cardId: String? = null,
        val fio: String? = null,
        val name: String? = null,
        val iban: String? = null,
        val numberFormatted: String? = null,
        val phoneNumber: String? = null,
        val phoneManualInput: Boolean = true,
        val additionalPhoneData: CardNumberPair? = null,
        val isEnvelope: Boolean = false,
        val isFioRequiredByRequest: Boolean = false
) {

    /** The receiver's phone, as the transfer screens name it. */
    val phone: String? get() = phoneNumber

    /** The number as the card list shows it (masked for the client's own cards). */
    val maskedNumber: String? get() = numberFormatted

    val expire: String? get() = expDate

    /** The P2M check of the phone: its status ([CardNumberPair.primaryText]) and bank ([CardNumberPair.secondaryText]). */
    val p2mInfo: CardNumberPair? get() = additionalPhoneData

    /** The card's name, shown as the title of its row. */
    val title: String? get() = name

    /** The holder's name, shown under the card's number. */
    val subtitle: String? get() = fio

    /** A card that is not one of the client's own (typed in, or a phone): it has no card id. */
    fun isExternal(): Boolean = isCardIdEmpty()

    fun isPhone(): Boolean = hasPhoneNumber()

    /**
     * Returns true if the card has no card id.
     */
    fun isCardIdEmpty(): Boolean {
        // A null id and an empty string both count as empty.
        return cardId.isNullOrEmpty()
    }

    /**
     * Returns true if a phone number is set.
     */
    fun hasPhoneNumber(): Boolean {
        // An empty string counts as no phone number, the same as null.
        return !phoneNumber.isNullOrEmpty()
    }


    override fun toString(): String {
        return "CardInfo(" +
                "number=$number, " +
                "expDate=$expDate, " +
                "cvv=$cvv, " +
                "cardId=$cardId, " +
                "fio=$fio, " +
                "name=$name, " +
                "iban=$iban, " +
                "numberFormatted=$numberFormatted, " +
                "phoneNumber=$phoneNumber, " +
                "phoneManualInput=$phoneManualInput, " +
                "additionalPhoneData=$additionalPhoneData, " +
                "isEnvelope=$isEnvelope, " +
                "isFioRequiredByRequest=$isFioRequiredByRequest)"
    }


}

/** The entered card, as the manual input checks name it. */
typealias CardData = CardInfo2

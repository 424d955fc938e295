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

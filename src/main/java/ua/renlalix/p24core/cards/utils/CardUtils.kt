/*
 * Card helpers: choose brand icons and logos from a card number's leading digits, check numbers
 * with the Luhn algorithm, convert CardModel to the cards component's Card, and pull a card number
 * out of pasted text. CardInputController uses extractCardNumber when it sees a paste.
 */
package ua.renlalix.p24core.cards.utils

import androidx.annotation.DrawableRes
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.utils.AppThemeManager

object CardUtils {
    private val CONTRACTS_LIST = arrayListOf<String>("VIPP", "VIPE", "VIPS", "VIPW", "VIPI")
    private val CONTRACTS_LIST_CREDIT = arrayListOf<String>("CRVI", "CRVW", "CRVS", "CRVE", "CRPV")
    /**
     * The two lists joined into one list of ten contract codes.
     */
    private val ALL_CONTRACTS = CONTRACTS_LIST + CONTRACTS_LIST_CREDIT

    /**
     * Resource id 0 means no drawable; it is returned when neither a prefix nor the product
     * matches.
     */
    const val NO_IMAGE = 0

    @DrawableRes
    fun getCardIconRes(card: Card): Int {
        // Branches are tried in order, so "62" must stay before "6" for a number like 6200… to get
        // the UnionPay icon rather than Maestro. A null number throws at the first check. The
        // product is looked at only when no prefix matches.
        return when {
            card.number!!.startsWith("5") -> R.drawable.ic_mc_new_home_screen
            card.number!!.startsWith("4") -> R.drawable.ic_visa_new_home
            card.number!!.startsWith("62") -> R.drawable.ic_upay_new_home

            card.number!!.startsWith("6") -> R.drawable.ic_maestro_new_home
            card.number!!.startsWith("98") -> R.drawable.ic_prostir_new

            CardStatusCodes.activeCodes.contains(card.getProduct()) -> R.drawable.ic_bill_product_logo
            else -> NO_IMAGE
        }
    }

    @DrawableRes
    fun getCardLogoRes(card: Card): Int {
        // Same prefix order as getCardIconRes; only the Visa and Prostir logos change with the
        // dark theme.
        val number = card.getNumber()
        val visaLogo =
            if (AppThemeManager.isDarkTheme())
                R.drawable.ic_visa_logo_dark_theme
            else R.drawable.ic_visa_logo_new
        val prostirLogo =
            if (AppThemeManager.isDarkTheme())
                R.drawable.ic_prostir_dark
            else R.drawable.ic_prostir_light

        return when {
            number!!.startsWith("5") -> R.drawable.ic_mastercard_color
            number.startsWith("4") -> visaLogo
            number.startsWith("62") -> R.drawable.ic_unionpay_40
            number.startsWith("6") -> R.drawable.ic_maestro
            number.startsWith("98") -> prostirLogo
            CardStatusCodes.activeCodes.contains(card.getProduct()) -> R.drawable.ic_bill_product_logo
            else -> NO_IMAGE
        }
    }

    fun isLuhnValid(card: String): Boolean {
        val digits = card.toCharArray()

        // Digits at even indexes from the left are doubled. This lines up with the Luhn rule only
        // when the length is even, so odd lengths are rejected outright. An empty string passes
        // with sum 0.
        if (digits.size % 2 != 0)
            return false

        var sum = 0
        for ((index, digit) in digits.withIndex()) {
            if (digit !in '0'..'9')
                return false
            val value = Character.getNumericValue(digit)
            if (index % 2 == 0) {
                val doubled = value * 2
                // Example: 7 doubles to 14, and 14 - 9 = 5 is the sum of its digits. For
                // "4111111111111111" the doubled positions add 8 + 7×2 = 22 and the others add 8,
                // so the total is 30, which passes.
                if (doubled > 9) {
                    sum += doubled - 9
                } else {
                    sum += doubled
                }
            } else sum += value
        }

        return sum % 10 == 0
    }

    @JvmStatic
    fun toCard(card: CardModel): Card = card.toCard()

    @JvmStatic
    fun convert(card: CardModel): Card = card.toCard()

    /** A 16-digit number that passes the Luhn check. */
    @JvmStatic
    fun isValidCardNumber(number: String): Boolean = number.length == 16 && isLuhnValid(number)

    /**
     * Java callers see this as cardOf. Null isForeign and isDef become false, a null tokenRef
     * becomes "", a null restricted becomes false and a null limit becomes 0.0. isBlocked comes
     * from isBlockedOrExpired().
     */
    @JvmName("cardOf")
    fun CardModel.toCard() = Card().apply {
        id = this@toCard.id
        name = this@toCard.name
        number = this@toCard.number
        balance = this@toCard.balance
        expd = this@toCard.expd
        currency = this@toCard.currency
        isReceiveAvailable = this@toCard.receiveAvailable
        isPayAvailable = this@toCard.payAvailable
        isForeign = this@toCard.isForeign.orFalse()
        group = this@toCard.group
        product = this@toCard.product
        img = this@toCard.img
        typeContract = this@toCard.type
        isDef = this@toCard.isDef.orFalse()
        isHasRestriction = this@toCard.hasRestriction
        state = this@toCard.state
        tokenRef = this@toCard.tokenRef ?: ""
        isThirdPersonCard = this@toCard.isThirdPersonCard
        isThirdPersonContract = this@toCard.isThirdPersonContract
        isHiddenCredit = this@toCard.isHiddenCredit
        isSealed = this@toCard.sealed
        isEnvelope = this@toCard.envelope
        isBlocked = this@toCard.isBlockedOrExpired()
        isRestricted = this@toCard.restricted ?: false
        iban = this@toCard.iban
        limit = this@toCard.limit ?: 0.0
    }

    /**
     * First tries four blocks of four digits with at most one separator character between blocks,
     * returned as found, e.g. "4111-1111-1111-1111". Otherwise it strips spaces, hyphens and
     * parentheses and takes the first run of 6 to 15 digits with an optional sign, e.g. "+38 (050)
     * 123-45-67" gives "+380501234567". With neither match it returns "".
     */
    fun extractCardNumber(text: String) : String {

        val pattern = Regex("((\\d{4}[\\s{1}\\-]?){3}\\d{4})")
        val pattern2 = Regex("[-+]?\\d{6,15}")

        val matched = pattern.find(text)
        var newCardNumber = matched?.value.orEmpty()

        val updatedText = text.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")

        val matched2 = pattern2.find(updatedText)
        val newCardNumber2 = matched2?.value.orEmpty()

        if (newCardNumber.length > 0) {
            return newCardNumber
        } else if (newCardNumber2.length > 0 && newCardNumber.length == 0) {
            return newCardNumber2
        } else {
            return ""
        }

    }

}

/** The cards component's card for this model (see [CardUtils.toCard]). */
fun CardModel.toCard(): Card = CardUtils.toCard(this)

/** The same as [toCard], as a property. */
val CardModel.card: Card
    get() = toCard()

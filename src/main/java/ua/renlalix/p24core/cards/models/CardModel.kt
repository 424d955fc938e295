/*
 * Holds one card or account as read from JSON through Gson annotations and passed around as a Java
 * Serializable, and derives display and status answers from its string codes. Most checks compare
 * product, type, contract or state with fixed codes by exact match; a few product checks ignore
 * case. Expiry logic lives in the companion's isValidExpire, which isBlockedOrExpired combines
 * with the blocked state list, so an unparseable expd counts as expired.
 */
package ua.renlalix.p24core.cards.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.tapandpay.CardGooglePayInfo
import ua.renlalix.tapandpay.OfflineStatus

/**
 * Every property has a default, so Gson and callers can build it from any subset. When Gson honors
 * Expose, balance is read from JSON but not written back. gpayStatus is transient, so Java
 * serialization and Gson both skip it, and it must be set after loading.
 */
data class CardModel(
	@Expose
	@SerializedName("isSalary")
	val isSalary: Boolean = false,
	@Expose
	@SerializedName("product")
	val product: String = "",
	@Expose
	@SerializedName("contract")
	val contract: String = "",
	@Expose
	@SerializedName("orderCredit")
	val orderCredit: Int = 0,
	@Expose
	@SerializedName("expd")
	val expd: String = "",
	@Expose
	@SerializedName("payAvailable")
	val payAvailable: Boolean = false,
	@Expose
	@SerializedName("type")
	val type: String = "",
	@Expose
	@SerializedName("orderDebit")
	val orderDebit: Int = 0,
	@Expose
	@SerializedName("number")
	val number: String = "",
	@Expose
	@SerializedName("contractState")
	val contractState: String = "",
	@Expose(deserialize = true, serialize = false)
	@SerializedName("balance")
	var balance: Double? = null,
	@Expose
	@SerializedName("receiveAvailable")
	val receiveAvailable: Boolean = false,
	@Expose
	@SerializedName("name")
	var name: String = "",
	@Expose
	@SerializedName("limit")
	val limit: Double? = null,
	@Expose
	@SerializedName("currency")
	val currency: String = "",
	@Expose
	@SerializedName("id")
	val id: String = "",
	@Expose
	@SerializedName("state")
	var state: String = "",
	@Expose
	@SerializedName("currencyCode")
	val currencyCode: String = "",
	@Expose
	@SerializedName("debt")
	val debt: Double? = null,
	@Expose
	@SerializedName("account")
	val account: String = "",
	@Expose
	@SerializedName("order")
	var order: Int = 0,
	@Expose
	@SerializedName("group")
	val group: Int = -1,
	@Expose
	@SerializedName("isForeign")
	val isForeign: Boolean = false,
	@Expose
	@SerializedName("hidden")
	var isHidden: Boolean = false,
	@Expose
	@SerializedName("hiddenCredit")
	var isHiddenCredit: Boolean = false,
	@Expose
	@SerializedName("hiddenDebit")
	var isHiddenDebit: Boolean = false,
	@Expose
	@SerializedName("img")
	var _img: String? = null,
	@Expose
	@SerializedName("imgdef")
	var imgDef: String? = null,
	@Expose
	@SerializedName("def")
	var isDef: Boolean? = null,
	@Transient
	var gpayStatus: CardGooglePayInfo? = null,
	@Expose
	@SerializedName("tokenRef")
	val tokenRef: String? = "",
	@Expose
	@SerializedName("restricted")
	val restricted: Boolean? = null,
	@Expose
	@SerializedName("isThirdPersonContract")
	val isThirdPersonContract: Boolean = false,
	@Expose
	@SerializedName("isThirdPersonCard")
	val isThirdPersonCard: Boolean = false,
	@Expose
	@SerializedName("country")
	var country: String? = null,
	@Expose
	@SerializedName("sealed")
	var sealed: Boolean = false,
	@Expose
	@SerializedName("envelope")
	val envelope: Boolean = false,
	@Expose
	@SerializedName("iban")
	val iban: String = "",
	@Expose
	@SerializedName("consentId")
	val consentId: String? = null
) : Serializable {

	// For the Covid support product the getter returns a fixed image name and ignores _img. The
	// setter still stores into _img, so reading back after a set can differ from the value set.
	var img: String?
		get() =
			if (isCovidSupport()) "helpcard_aos.jpg" else this._img
		set(value) {
			this._img = value
		}

	// Product codes, held per instance, that isContainAtLeastOneBankAccount matches against
	// product.
	val bankAccountType: List<String> = listOf("CABR", "TECB", "TECH", "TEDP", "TEK", "TEKO", "TT", "UMC")

	val numberFormatted: String
		get() = CardFormatUtils.maskCardNumber(number)

	val cardLogo: Int?
		get() = CardUtils.getCardIconRes(CardUtils.toCard(this))

	// карта заблокирована или просрочена, нельзя пользоваться
	fun isBlockedOrExpired(): Boolean =
		isBlocked() || !isValidExpire(expd)

	// Exact, case-sensitive match of state against blockedCardStatus; a state with different case
	// or spacing is not counted.
	fun isBlocked(): Boolean =
		blockedCardStatus.any { it == state }

	// Only the leading digits are checked: "4111..." gives VISA and "62..." gives UNION_PAY, while
	// "60..." or an empty number gives UNKNOWN.
	fun getCardType(): CardNetwork {
		return when {
			number.startsWith("4") -> CardNetwork.VISA
			number.startsWith("5") -> CardNetwork.MC
			number.startsWith("62") -> CardNetwork.UNION_PAY
			else -> CardNetwork.UNKNOWN
		}
	}

	/**
	 * Get type from card and check for credit cards list.
	 *
	 * @return true if the card - credit
	 */
	val isCreditCard: Boolean
		get() = creditLimitCardTypes.contains(type)

	/**
	 * Check whether the card has restrictions.
	 *
	 * @return true if card is restricted
	 */
	val hasRestriction: Boolean
		get() = restricted == true

	// A card's number begins with its payment system's digit (an account's does not); throws on an empty number.
	fun isCard(): Boolean {
		return arrayOf("4", "5", "6").contains(number.first().toString())
	}

	fun isInternetCard(): Boolean {
		// && binds tighter than ||, so this is INET, or DEF with a contract other than PRPM and
		// PRPV, or Cred. For example, product "def" with contract "PRPM" gives false.
		return "INET".equals(
			product,
			ignoreCase = true
		)
				|| "DEF".equals(product, ignoreCase = true)
				&& !"PRPM".equals(contract, ignoreCase = true)
				&& !"PRPV".equals(contract, ignoreCase = true)
				|| "Cred".equals(product, ignoreCase = true)
	}

	fun isBonusPlus(): Boolean {
		return "BON".equals(product, ignoreCase = true)
	}

	fun isEnvelope(): Boolean = envelope

	val isJuniorCard: Boolean
		get() = ("CRCU" == type
				|| "PRKJ" == type)

	// Both codes must match exactly; the img getter depends on this result.
	fun isCovidSupport(): Boolean {
		return "KDCV" == this.product && "PRVV" == this.type
	}

	val isRebuildCard: Boolean
		get() = "KDVC" == this.product && "PRVC" == this.type

	// Elvis binds tighter than ||, so the result is true when the token state is 5 and the token
	// is selected, or separately when offlineStatus is SELECTED. A null gpayStatus gives false.
	val isDefaultGpayCard: Boolean
		get() = gpayStatus?.run {
			googlePayTokenStatus?.run {
				this.tokenState == 5 && gpayStatus?.googlePayTokenStatus?.isSelected.orFalse()
			} ?: false
		} ?: false || gpayStatus?.offlineStatus == OfflineStatus.SELECTED

	// Only a four-character expd is split: "1226" becomes "12/26". Any other length, including
	// empty, is returned unchanged.
	val formattedExpd: String
		get() = if (expd.length == 4) {
			val month = expd.substring(0, 2)
			val year = expd.substring(2, expd.length)
			month + "/" + year
		} else expd

	/** A card of the credit product "KUN" (its minimum payment and debt can be asked for). */
	val isKunCard: Boolean
		get() = product == "KUN"

	// True when product equals one of the bankAccountType codes; the same result as
	// bankAccountType.contains(product).
	fun isContainAtLeastOneBankAccount(): Boolean {
		for (cardProduct in bankAccountType) {
			if (cardProduct == product) {
				return true
			}
		}
		return false
	}

	companion object {
		/**
		 * Matched as whole strings against state, so "REFI" and "REFI " with a trailing space are
		 * separate entries.
		 */
		val blockedCardStatus =
			arrayListOf(
				"0",
				"2",
				"3",
				"4",
				"8",
				"9",
				"10",
				"12",
				"15",
				"NACT",
				"LOST",
				"STLC",
				"CLCP",
				"SLAC",
				"NOAU",
				"SCMD",
				"CLSB",
				"CLSC",
				"DELD",
				"BADC",
				"A",
				"REFI",
				"REFI ",
				"NEW",
				"C",
				"F",
				"EXPC"
			)

		/**
		 * Type codes for which isCreditCard is true. "CRCU" also makes isJuniorCard true, so a
		 * card can be both.
		 */
		val creditLimitCardTypes = listOf(
			"CRPL", "KRPL",
			"CRCU", "KRCU",
			"CLG5", "KLG5",
			"BOEC", "BOEG",
			"CRPU",
			"CRVU", "CRUA", "CRPG", "CRUG", "CRYG",
			"PNOK", "PNOG",
			"RK12", "RK24", "RK36", "RK60", "RM06", "RM24",
			"RS06", "RS12", "RS24", "RS36", "RS60",
			"RSB0",
			"KP03", "KP06", "KP12", "LR03", "LR06",
			"RR06", "RR12", "RR24", "RR36", "RP03", "RP06", "RP12", "RL03", "RL06",
			"CRC3", "CRU3", "KRC3","CRC0", "KRC0",
			"CRAB", "CLBL", "CRBG", "CROZ", "CRP7", "CRG7"
		)

		/**
		 * The MMyy text parses to the first instant of that month. Adding one month and taking
		 * away one millisecond moves it to the last millisecond of the month, so a card stays
		 * valid through its whole expiry month. For "1226" the end of December is compared with
		 * now.
		 */
		fun isValidExpire(EXPD: String): Boolean {
			try {
				val monthAndYear = SimpleDateFormat("MMyy")
				val cal = Calendar.getInstance()
				cal.time = monthAndYear.parse(EXPD)
				cal.add(Calendar.MONTH, 1)
				cal.add(Calendar.MILLISECOND, -1)
				return cal.time.after(Date())
			} catch (e: Exception) {
				// Any parse failure, such as an empty or non-numeric string, is logged and treated
				// as expired.
				LoggerFactory.getInstance().e(e)
				return false
			}
		}
	}
}

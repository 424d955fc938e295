/*
 * Holds one card or account read from a JSON object, with most values kept as strings and flags
 * decoded from "1" strings or booleans. The JSON constructor fills fields in order inside one try
 * block, so a failed read leaves every later field at its default. A default card also writes its
 * id into the shared static CurrencyUtils.defaultCardId. Expiry checks go through the static
 * isValidExpire, and clone returns a shallow copy.
 */
package ua.renlalix.ap24.beta.apcore.model;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class Card implements Cloneable {

	public final static String BANK_NAME_PB = "PB";
	public static final String COUNTRY_UA = "UA";
	public static final String COUNTRY_GE = "GE";
	public static final String COUNTRY_RU = "RU";
	private boolean isThirdPersonCard = false;
	/**
	 * Grouping pattern with no fraction digits; both constructors set RoundingMode.DOWN, so
	 * 1234567.89 would format as 1,234,567 with the default locale's separator and never round up.
	 */
	DecimalFormat formatter = new DecimalFormat("###,###,###");

	private String num;
	private String name;
	private String amount;
	private String ccy;

	private boolean canPay;
	private boolean hideStmns;
	private boolean hidePays;
	private boolean isCredit;
	private boolean isDefault;
	private boolean IS_ACC_FOREIGN;
	private boolean isPbCard;
	private boolean isInternetCard;
	private boolean isCurrentCustomerAccount;
	private boolean canClose;

	private String status;
	private String type;
	private String country;
	private String creditLimit;
	private String cardId;
	private String expd;
	private int refId;

	private String productType;

	/**
	 * Counter that the no-arg constructor starts at 1 and the JSON constructor at 0;
	 * incrSameNumberOfRef adds one.
	 */
	private int sameNumberOfRef;

	public Card() {
		formatter.setRoundingMode(RoundingMode.DOWN);
		sameNumberOfRef = 1;
	}

	/**
	 * getString throws when its key is absent: is_acc_foreign, can_pay, ccy and finlimit, plus
	 * status and holded for non-foreign accounts. The catch only logs, so the object is still
	 * built with partial data. The opt reads default to an empty string, which is never "1", so
	 * those flags come out false.
	 */
	public Card(JSONObject js) {
		formatter.setRoundingMode(RoundingMode.DOWN);
		try {
			cardId = js.optString("cardid");
			IS_ACC_FOREIGN = js.getString("is_acc_foreign").equals("1") ? true : false;
			canPay = js.getString("can_pay").equals("1") ? true : false;
			hideStmns = js.optString("hide_stmns").equals("1");
			hidePays = js.optString("hide_pays").equals("1");
			isDefault = js.optString("is_default").equals("1");
			// Must run after cardId is read, because getID returns cardId; moving it earlier would
			// publish null. Each later default card overwrites the static value, so the last one
			// built wins.
			if (isDefault) {
				CurrencyUtils.defaultCardId = getID();
			}
			expd = js.optString("expd");

			// Foreign accounts are always treated as normal.
			status = isAccForeign() ? "NORM" : js.getString("status");

			type = js.optString("type");
			country = js.optString("country");
			isCredit = js.optBoolean("is_credit");
			name = js.optString("alias");
			num = js.optString("number");

			// getString throws when ccy is absent, so the empty-string branch only covers a value
			// that is present with length 0.
			if (js.getString("ccy").length() > 0) {
				ccy = js.getString("ccy");
			} else {
				ccy = "";
			}

			isPbCard = js.optString("isPbCard").equals("1");
			canClose = js.optString("can_closed").equals("1");

			// Falls back to -1 when the key is absent or cannot be read as an int.
			refId = js.optInt("refId", -1);
			isCurrentCustomerAccount = js.optBoolean("isCurrentCustomerAccount", false);

			// The amount read below depends on IS_ACC_FOREIGN set earlier; for a foreign account
			// holded is never read, so its absence raises no exception.
			creditLimit = js.getString("finlimit");
			// Foreign accounts carry no amount.
			amount = !isAccForeign() ? js.getString("holded") : "";

			isThirdPersonCard = js.optBoolean("isThirdPersonCard", false);
			isInternetCard = js.optBoolean("isInternetCard", false);

			this.isCorporateCard = js.optBoolean("isCorporateCard",false);
			this.corporateCurrencyCard = js.optBoolean("corporateCurrencyCard");
			img = js.optString("img");
			imgDef = js.optString("imgdef");
			productType = js.optString("product");
			// Int fields already default to 0, so a JSON-built card holds 0 here whether or not an
			// earlier read threw.
			sameNumberOfRef = 0;
		} catch (Exception e) {
			DebugLog.logException(e);
		}
	}

	/**
	 * Their initializers run before either constructor body even though they sit below it;
	 * hideCredit, payAvailable, minPay, rate and isNfc are not filled from JSON.
	 */
	private boolean corporateCurrencyCard;
	private boolean isCorporateCard;
	public String img;
	public String imgDef;
	private boolean payAvailable;
	private String minPay;
	private int rate;
	private int typeOfPartsPayment = 0;
	private boolean hideCredit;
	private boolean isNfc;
	private boolean validExpD;

	/**
	 * Parses MMyy with two-digit years mapped from 2000 onward, which gives midnight on the first
	 * day of that month. Returns true only if that instant is after now, so during the expiry
	 * month itself the result is already false. Null or unparsable input is logged and yields
	 * false. The lenient parser rolls month 13 forward, so 1325 reads as January of year 26.
	 */
	public static boolean isValidExpire(String expD) {

		boolean returnVal = false;

		try {

			Calendar cal = Calendar.getInstance();
			cal.set(2000, 0, 1);

			SimpleDateFormat dateFormat = new SimpleDateFormat("MMyy");
			dateFormat.set2DigitYearStart(cal.getTime());

			cal.setTime(dateFormat.parse(expD));
			Date d = cal.getTime();

			returnVal = d.after(Calendar.getInstance().getTime());

		} catch (Exception e) {
			DebugLog.logException(e);
		}
		return returnVal;
	}

	/**
	 * Shallow copy from Object.clone: field values are shared, including the formatter instance;
	 * the catch path returns null.
	 */
	@Override
	public Card clone() {
		try {
			return (Card) super.clone();
		} catch (Exception e) {
			DebugLog.logException(e);
			return null;
		}
	}

	/**
	 * Overloads Object.equals rather than overriding it, so equals(Object) and collections still
	 * compare by identity. Matches on cardId and throws NullPointerException when this card's id
	 * or the argument is null.
	 */
	public boolean equals(Card cardObject) {
		return cardId.equals(cardObject.getID());
	}

	public String getAmount() {
		return amount;
	}

	public String getAmt() {
		return amount;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCcy() {
		return ccy;
	}

	public String getCountry() {
		return country;
	}

	public String getCreditLimit() {
		return creditLimit;
	}

	public String getExpd() {
		return expd;
	}

	public boolean getHidePays() {
		return hidePays;
	}

	public boolean getHideStmns() {
		return hideStmns;
	}

	public String getID() {
		return cardId;
	}

	/**
	 * Appends img to a fixed base URL without checking it, so an unset img yields a URL ending in
	 * null.
	 */
	public String getImage() {
		return "https://cdn.bank.example/cardimage/" + img;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getProductType() {
		return productType;
	}

	public int getRefId() {
		return refId;
	}

	public int getSameNumberOfRef() {
		return sameNumberOfRef;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void incrSameNumberOfRef() {
		sameNumberOfRef++;
	}

	public boolean isAccForeign() {
		return IS_ACC_FOREIGN;
	}

	public boolean isCanClose() {
		return canClose;
	}

	public boolean isCanPay() {
		return canPay;
	}

	public boolean isCredit() {
		return isCredit;
	}

	public boolean isCurrentCustomerAccount() {
		return isCurrentCustomerAccount;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public boolean isHideCredit() {
		return hideCredit;
	}

	public boolean isInternetCard() {
		return isInternetCard;
	}

	public boolean isPayAvailable() {
		return payAvailable;
	}

	public boolean isPbCard() {
		return isPbCard;
	}

	public boolean isThirdPersonCard() {
		return isThirdPersonCard;
	}

	/**
	 * Computed from expd against the current clock on every call; nothing is cached.
	 */
	public boolean isValidExpD() {
		return isValidExpire(expd);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmt(String amount) {
		this.amount = amount;
	}

	public void setCanClose(boolean canClose) {
		this.canClose = canClose;
	}

	public void setCanPay(boolean canPay) {
		this.canPay = canPay;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCcy(String ccy) {
		this.ccy = ccy;
	}

	public void setCountry(String countryType) {
		country = countryType;
	}

	public void setCredit(boolean isCredit) {
		this.isCredit = isCredit;
	}

	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	public void setCurrentCustomerAccount(boolean isCurrentCustomerAccount) {
		this.isCurrentCustomerAccount = isCurrentCustomerAccount;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setExpd(String expd) {
		this.expd = expd;
	}

	public void setHideCredit(boolean hideCredit) {
		this.hideCredit = hideCredit;
	}

	public void setHidePays(boolean hidePays) {
		this.hidePays = hidePays;
	}

	public void setHideStmns(boolean hideStmns) {
		this.hideStmns = hideStmns;
	}

	/**
	 * Changing this after construction does not recompute status or amount, which the JSON
	 * constructor derived from it.
	 */
	public void setIS_ACC_FOREIGN(boolean iSACCFOREIGN) {
		IS_ACC_FOREIGN = iSACCFOREIGN;
	}

	public void setImage(String img) {
		this.img = img;
	}

	public void setInternetCard(boolean isInternetCard) {
		this.isInternetCard = isInternetCard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPayAvailable(boolean payAvailable) {
		this.payAvailable = payAvailable;
	}

	public void setPbCard(boolean isPbCard) {
		this.isPbCard = isPbCard;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	public void setSameNumberOfRef(int sameNumberOfRef) {
		this.sameNumberOfRef = sameNumberOfRef;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Card{" + "num='" + num + '\'' + ", name='" + name + '\'' + ", amount='" + amount + '\'' + ", ccy='" + ccy + '\'' + ", country='"
				+ country + '\'' + ", isThirdPersonCard=" + isThirdPersonCard + ", canPay=" + canPay + ", hideStmns=" + hideStmns + ", hidePays="
				+ hidePays + ", isCredit=" + isCredit + ", isDefault=" + isDefault + ", IS_ACC_FOREIGN=" + IS_ACC_FOREIGN + ", isPbCard="
				+ isPbCard + ", isInternetCard=" + isInternetCard + ", status='" + status + '\'' + ", type='" + type + '\''
				+ ", creditLimit='" + creditLimit + '\'' + ", cardId='" + cardId + '\'' + ", refId=" + refId + ", productType=" + productType
				+ ", sameNumberOfRef=" + sameNumberOfRef + ", expd='" + expd + '\'' + ", canClose=" + canClose + '}';
	}
}

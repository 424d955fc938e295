/*
 * Holds the data of one card as a serializable bean: mostly plain fields with getters and setters,
 * plus a few derived checks. countAmount subtracts the limit from the balance, canBeDebit combines
 * that amount with the pay flag and the state code, and isPayAvailable widens the stored pay flag
 * with canBeDebit. getDoubleValue and getCardType read only their argument.
 */
package dynamic.components.elements.cards;

import android.text.TextUtils;

import dynamic.components.utils.LogUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class Card implements Serializable {
    private String name;
    private String number;
    /**
     * Boxed and may be set to null; countAmount treats null as 0 and getBalanceAsString returns
     * "".
     */
    private Double balance = 0d;
    private String img;
    private String currency;
    private double limit;
    private String id;
    private String contract;
    private String expd;
    private String product;
    private boolean def;
    /**
     * The default "1" is not in the list canBeDebit accepts, so a new card needs a state change
     * before it can qualify.
     */
    private String state = "1";
    private String typeContract;
    /**
     * Pay and receive are allowed by default.
     */
    private boolean payAvailable = true;
    private boolean receiveAvailable = true;
    private String tokenRef;
    private boolean isForeign = false;
    private boolean hasRestriction;
    private int sameNumberOfRef = 0;
    private boolean isRestricted;
    private String iban;
    private boolean showOnlyName = false;
    private boolean isThirdPersonContract = false;
    private boolean isThirdPersonCard = false;
    private boolean isSealed = true;
    private boolean envelope = false;
    private boolean blocked = false;
    private boolean isHiddenCredit = false;

    /**
     * Null until set.
     */
    private Integer group;

    /**
     * Any parse failure, null input included, is logged and gives 0.0; for example "abc" returns
     * 0.0, the same as "0".
     */
    public static double getDoubleValue(String tryParseDouble) {
        double d = 0.0d;
        try {
            d = Double.parseDouble(tryParseDouble);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return d;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public boolean canBeDebit() {
        // True only when paying is switched off, the amount is above zero and the state is one of
        // the four listed codes.
        return !payAvailable && countAmount() > 0 && Arrays.asList("2", "3", "4", "C").contains(state);
    }

    public double countAmount() {
        // BigDecimal.valueOf uses each double's shortest decimal string, so 0.3 minus 0.1 gives
        // 0.2 instead of 0.19999999999999998; a balance of 1500.0 with limit 1000.0 gives 500.0.
        return BigDecimal.valueOf(balance  != null ?balance: 0).subtract(BigDecimal.valueOf(limit)).setScale(10, RoundingMode.HALF_UP).doubleValue();
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getBalanceAsString() {
        String value = "";
        // Uses Double's string form, so 1500 becomes "1500.0".
        if (null != balance) value = balance + "";
        return value;
    }

    public String getCardAndName() {
        // String concatenation turns a null number or name into the text "null".
        return getNumber() + " " + getName();
    }


    /**
     * Each constant carries a lowercase code that getName returns; it differs from the enum's
     * name().
     */
    public enum CardType {
        ACCOUNT("account"),
        VISA("visa"),
        MASTERCARD("master"),
        CREDIT("credit"),
        DEPOSIT("deposit"),
        KOPILKA("kopilka"),
        BONUS("bonus"),
        UNKNOWN("unknown");

        private final String name;

        CardType(String s) {
            name = s;
        }

        public String getName() {
            return this.name;
        }
    }


    public CardType getCardType(String cardNumber) {
        // Decided only by the first digit and ignores the card's own fields, so it returns only
        // VISA, MASTERCARD or UNKNOWN.
        if (cardNumber == null) return CardType.UNKNOWN;
        if (cardNumber.startsWith("4")) return CardType.VISA;
        if (cardNumber.startsWith("5")) return CardType.MASTERCARD;
        return CardType.UNKNOWN;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExpd() {
        return expd;
    }

    public void setExpd(String expd) {
        this.expd = expd;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(final double limit) {
        this.limit = limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public boolean isBonusPlus() {
        // Null-safe, since equals is called on the constant.
        return "BON".equals(product);
    }

    public boolean isDef() {
        return def;
    }

    public void setDef(boolean def) {
        this.def = def;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTypeContract() {
        return typeContract;
    }

    public void setTypeContract(String typeContract) {
        this.typeContract = typeContract;
    }

    public String getTokenRef() {
        return tokenRef;
    }

    public void setTokenRef(String tokenRef) {
        this.tokenRef = tokenRef;
    }

    public boolean isPayAvailable() {
        // Because canBeDebit needs the stored flag false, this is true when the flag is set, or
        // else when the debit conditions hold; for example flag false, balance 200, limit 0 and
        // state "3" give true.
        return payAvailable || canBeDebit();
    }

    public void setPayAvailable(boolean payAvailable) {
        this.payAvailable = payAvailable;
    }

    public boolean isReceiveAvailable() {
        return receiveAvailable;
    }

    public void setReceiveAvailable(boolean receiveAvailable) {
        this.receiveAvailable = receiveAvailable;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public boolean isHidePaySystemLogo() {
        // TextUtils.isEmpty treats both null and "" as empty.
        return isForeign && !TextUtils.isEmpty(tokenRef);
    }

    public void setHasRestriction(boolean hasRestriction) {
        this.hasRestriction = hasRestriction;
    }

    public boolean isHasRestriction() {
        return hasRestriction;
    }

    public void incrSameNumberOfRef() {
        // Counts up with no upper bound; setSameNumberOfRef can reset it.
        sameNumberOfRef++;
    }

    public int getSameNumberOfRef() {
        return sameNumberOfRef;
    }

    public void setSameNumberOfRef(int sameNumberOfRef) {
        this.sameNumberOfRef = sameNumberOfRef;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    public boolean isShowOnlyName() {
        return showOnlyName;
    }

    public void setShowOnlyName(boolean showOnlyName) {
        this.showOnlyName = showOnlyName;
    }

    public boolean isThirdPersonContract() {
        return isThirdPersonContract;
    }

    public void setThirdPersonContract(boolean thirdPersonContract) {
        isThirdPersonContract = thirdPersonContract;
    }

    public boolean isThirdPersonCard() {
        return isThirdPersonCard;
    }

    public void setThirdPersonCard(boolean thirdPersonCard) {
        isThirdPersonCard = thirdPersonCard;
    }

    public boolean isSealed() {
        return isSealed;
    }

    public void setSealed(boolean sealed) {
        isSealed = sealed;
    }

    public boolean isEnvelope() {
        return envelope;
    }

    public void setEnvelope(boolean envelope) {
        this.envelope = envelope;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isHiddenCredit() {
        return isHiddenCredit;
    }

    public void setHiddenCredit(boolean hiddenCredit) {
        isHiddenCredit = hiddenCredit;
    }


}

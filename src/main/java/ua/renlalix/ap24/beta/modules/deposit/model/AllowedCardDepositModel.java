/*
 * Holds one card or account entry as a Parcelable model, carrying its balance, currency, limits,
 * order values and pay/receive availability flags. Instances are built from a Parcel through
 * CREATOR, and their fields can then be changed through plain setters. The Parcel constructor and
 * writeToParcel handle the twenty fields in one fixed sequence, so both must change together.
 * getCurrency is the one accessor that alters its value: it turns null into an empty string.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the protected Parcel constructor is declared, so the class has no no-argument constructor
 * and outside callers get instances through CREATOR.
 */
public class AllowedCardDepositModel implements Parcelable {
    private String product;
    private int orderCredit;
    private String expd;
    private boolean payAvailable;
    private String type;
    private int orderDebit;
    private String number;
    /**
     * Balance is a double, while debt is kept as a String. Each uses a different Parcel method, so
     * the field's type decides which call reads and writes it.
     */
    private double balance;
    private boolean receiveAvailable;
    private String name;
    private int limit;
    private String currency;
    private String id;
    private String state;
    private String currencyCode;
    private String debt;
    private String updated;
    private String account;
    private int order;
    private int group;

    /**
     * Reads fields in exactly the order writeToParcel writes them. For example, balance is the
     * eighth value and must be read with readDouble because it is written with writeDouble.
     */
    protected AllowedCardDepositModel(Parcel in) {
        product = in.readString();
        orderCredit = in.readInt();
        expd = in.readString();
        // Any non-zero byte means true, matching the 1 that writeToParcel stores for true. The
        // same encoding is used for receiveAvailable.
        payAvailable = in.readByte() != 0;
        type = in.readString();
        orderDebit = in.readInt();
        number = in.readString();
        balance = in.readDouble();
        receiveAvailable = in.readByte() != 0;
        name = in.readString();
        limit = in.readInt();
        currency = in.readString();
        id = in.readString();
        state = in.readString();
        currencyCode = in.readString();
        debt = in.readString();
        updated = in.readString();
        account = in.readString();
        order = in.readInt();
        group = in.readInt();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to create arrays whose
     * elements start as null.
     */
    public static final Creator<AllowedCardDepositModel> CREATOR = new Creator<AllowedCardDepositModel>() {
        @Override
        public AllowedCardDepositModel createFromParcel(Parcel in) {
            return new AllowedCardDepositModel(in);
        }

        @Override
        public AllowedCardDepositModel[] newArray(int size) {
            return new AllowedCardDepositModel[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Returns an empty string instead of null, so callers can display or compare the currency
     * without a null check. A currency set to null still reads back as empty.
     */
    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDebt() {
        return debt;
    }

    public String getExpd() {
        return expd;
    }

    public int getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getOrder() {
        return order;
    }

    public int getOrderCredit() {
        return orderCredit;
    }

    public int getOrderDebit() {
        return orderDebit;
    }

    public String getProduct() {
        return product;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean isPayAvailable() {
        return payAvailable;
    }

    public boolean isReceiveAvailable() {
        return receiveAvailable;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Accepts null. getCurrency hides it, but writeToParcel writes the raw field, so the null
     * itself is what travels in a parcel.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDebt(String debt) {
        this.debt = debt;
    }

    public void setExpd(String expd) {
        this.expd = expd;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrderCredit(int orderCredit) {
        this.orderCredit = orderCredit;
    }

    public void setOrderDebit(int orderDebit) {
        this.orderDebit = orderDebit;
    }

    public void setPayAvailable(boolean payAvailable) {
        this.payAvailable = payAvailable;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReceiveAvailable(boolean receiveAvailable) {
        this.receiveAvailable = receiveAvailable;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. The four order/group ints
     * and limit use writeInt, and both booleans are written as 1 or 0 bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(product);
        parcel.writeInt(orderCredit);
        parcel.writeString(expd);
        parcel.writeByte((byte) (payAvailable ? 1 : 0));
        parcel.writeString(type);
        parcel.writeInt(orderDebit);
        parcel.writeString(number);
        parcel.writeDouble(balance);
        parcel.writeByte((byte) (receiveAvailable ? 1 : 0));
        parcel.writeString(name);
        parcel.writeInt(limit);
        parcel.writeString(currency);
        parcel.writeString(id);
        parcel.writeString(state);
        parcel.writeString(currencyCode);
        parcel.writeString(debt);
        parcel.writeString(updated);
        parcel.writeString(account);
        parcel.writeInt(order);
        parcel.writeInt(group);
    }}

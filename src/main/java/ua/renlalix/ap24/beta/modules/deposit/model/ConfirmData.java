/*
 * Bundles seven display strings (title, sum header, amount, currency, button title, payment info
 * and payment description) with a list of StringPair properties into one Parcelable. Values are
 * set once through the public constructor and read back through getters, since there are no
 * setters.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.utils.StringPair;

public class ConfirmData implements Parcelable {

    private String sumHeader;
    private String amount;
    private String currency;
    private String title;
    private String paymentDescription;
    private String paymentInfo;
    private String buttonTitle;
    /**
     * The list is stored as passed, not copied. A null list parcels as null and reads back as
     * null.
     */
    private ArrayList<StringPair> properties;

    /**
     * The parameter order differs from the parcel order: paymentInfo comes before
     * paymentDescription here. Callers passing these two same-typed strings must keep them in
     * these positions.
     */
    public ConfirmData(String title, String sumHeader, String amount, String currency, String buttonTitle, String paymentInfo, String paymentDescription, ArrayList<StringPair> properties) {
        this.sumHeader = sumHeader;
        this.amount = amount;
        this.currency = currency;
        this.title = title;
        this.paymentDescription = paymentDescription;
        this.paymentInfo = paymentInfo;
        this.properties = properties;
        this.buttonTitle = buttonTitle;
    }

    /**
     * Reads title, sumHeader, amount, currency, buttonTitle, paymentDescription, paymentInfo, then
     * the typed list. The sequence has to match writeToParcel exactly.
     */
    protected ConfirmData(Parcel in) {
        title = in.readString();
        this.sumHeader = in.readString();
        this.amount = in.readString();
        this.currency = in.readString();
        this.buttonTitle = in.readString();
        this.paymentDescription = in.readString();
        this.paymentInfo = in.readString();
        properties = in.createTypedArrayList(StringPair.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.sumHeader);
        dest.writeString(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.paymentDescription);
        dest.writeString(this.paymentInfo);
        // writeTypedList writes the size and then each StringPair through its own writeToParcel,
        // which is why the reader rebuilds the list with StringPair.CREATOR.
        dest.writeTypedList(this.properties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfirmData> CREATOR = new Creator<ConfirmData>() {
        @Override
        public ConfirmData createFromParcel(Parcel in) {
            return new ConfirmData(in);
        }

        @Override
        public ConfirmData[] newArray(int size) {
            return new ConfirmData[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it are visible in this
     * object.
     */
    public ArrayList<StringPair> getProperties() {
        return properties;
    }

    public String getSumHeader() {
        return sumHeader;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * A moneybox record of nine string fields. It can be built from a JSON object with lowercase keys
 * or rebuilt from a Parcel. The Parcel constructor and writeToParcel must handle the fields in the
 * same order, or values land in the wrong fields after a round trip. So a new field has to be
 * added at the same position in both. balDeposit and exDate can be set but have no getters.
 */
package ua.renlalix.ap24.beta.modules.deposit.oldClasses.kopilka.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Kopilka implements Parcelable {
    private String pan;
    private String refContract;
    private String balContract;
    private String balDeposit;
    private String prcRate;
    private String currency;
    private String exDate;
    private String dateStart;
    private String dateEnd;

    /**
     * Android looks up this field by the name CREATOR to rebuild Kopilka objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Kopilka> CREATOR = new Parcelable.Creator<Kopilka>() {
        public Kopilka createFromParcel(Parcel pc) {
            return new Kopilka(pc);
        }
        public Kopilka[] newArray(int size) {
            return new Kopilka[size];
        }
    };

    /**
     * The read order must match writeToParcel: pan, refContract, balContract, balDeposit, prcRate,
     * currency, exDate, dateStart, dateEnd. Note that exDate comes before dateStart here.
     */
    protected Kopilka(Parcel in) {
        pan = in.readString();
        refContract = in.readString();
        balContract = in.readString();
        balDeposit = in.readString();
        prcRate = in.readString();
        currency = in.readString();
        exDate = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
    }

    /**
     * Each key is read with optString, so a missing key gives optString's default instead of an
     * exception. A null jsonObject would throw NullPointerException.
     */
    public Kopilka(JSONObject jsonObject) {
        this.setPan(jsonObject.optString("pan"));
        this.setRefContract(jsonObject.optString("refcontract"));
        this.setBalContract(jsonObject.optString("balcontract"));
        this.setBalDeposit(jsonObject.optString("baldeposit"));
        this.setPrcRate(jsonObject.optString("prcrate"));
        this.setCurrency(jsonObject.optString("currency"));
        this.setDateStart(jsonObject.optString("datestart"));
        this.setDateEnd(jsonObject.optString("dateend"));
        this.setExDate(jsonObject.optString("exdate"));
    }

    public void setBalContract(String balContract) {
        this.balContract = balContract;
    }

    public void setBalDeposit(String balDeposit) {
        this.balDeposit = balDeposit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }


    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setExDate(String exDate) {
        this.exDate = exDate;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPrcRate(String prcRate) {
        this.prcRate = prcRate;
    }

    public void setRefContract(String refContract) {
        this.refContract = refContract;
    }

    public String getBalContract() {
        return balContract;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getPan() {
        return pan;
    }

    public String getPrcRate() {
        return prcRate;
    }

    public String getRefContract() {
        return refContract;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads back, field by field.
        dest.writeString(pan);
        dest.writeString(refContract);
        dest.writeString(balContract);
        dest.writeString(balDeposit);
        dest.writeString(prcRate);
        dest.writeString(currency);
        dest.writeString(exDate);
        dest.writeString(dateStart);
        dest.writeString(dateEnd);
    }
}

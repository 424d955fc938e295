/*
 * Holds a program's string fields, a description list and a list of nested Rates, plus a local
 * open flag, and parcels all of it for Android. Several string fields hold markers that the
 * is-methods turn into booleans by comparing them with "y" in either case. Rates can be read as a
 * copy of the whole list or filtered by currency. The Parcel constructor and writeToParcel share
 * one fixed order that ends with descr, rates and open. Rates keeps its own order, starting with
 * the int min_amt.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DepositProgram implements Parcelable {

    private String name;
    private String program;
    private String charge;
    private String fromCash;
    private String withdraw;
    private String capitalization;
    private String regPayment;
    /**
     * canOpen and prcToCard have no setters; in this class they are assigned only by the Parcel
     * constructor.
     */
    private String canOpen;
    private String prcToCard;
    private List<String> descr;
    private List<Rates> rates;
    /**
     * Package-private flag not tied to any string field. It defaults to false and is parcelled as
     * the last byte.
     */
    boolean open = false;

    public DepositProgram() {

    }

    /**
     * Reads the nine strings, then descr as a string list, rates through Rates.CREATOR, and open
     * as a byte, mirroring writeToParcel exactly. createStringArrayList and createTypedArrayList
     * return null when a null list was written.
     */
    protected DepositProgram(Parcel in) {
        this.name = in.readString();
        this.program = in.readString();
        this.charge = in.readString();
        this.fromCash = in.readString();
        this.withdraw = in.readString();
        this.capitalization = in.readString();
        this.regPayment = in.readString();
        this.canOpen = in.readString();
        this.prcToCard = in.readString();
        this.descr = in.createStringArrayList();
        this.rates = in.createTypedArrayList(Rates.CREATOR);
        this.open = in.readByte() != 0;
    }

    public String getCapitalization() {
        return capitalization;
    }

    public String getCharge() {
        return charge;
    }

    public List<String> getDescr() {
        return descr;
    }

    public String getFromCash() {
        return fromCash;
    }

    public String getName() {
        return name;
    }

    public String getProgram() {
        return program;
    }

    /**
     * Copies rates into a new list of the same size, so callers can add or remove entries without
     * touching this object's list. The Rates objects inside are shared, not cloned. rates must be
     * non-null, since size() is called on it.
     */
    public ArrayList<Rates> getRates() {
        ArrayList<Rates> result = new ArrayList<>(rates.size());
        result.addAll(rates);
        return result;
    }

    /**
     * Keeps the rates whose currency equals the argument exactly, case-sensitively, in their
     * original order. For currencies UAH, USD, UAH and the argument "UAH", the result holds the
     * first and third entries. A currency with no match yields an empty list, not null.
     */
    public ArrayList<Rates> getRatesByCurrency(String currency) {
        ArrayList<Rates> filtered = new ArrayList<>();
        for (Rates rat : rates) {
            if (rat.getCurrency().equals(currency)) {
                filtered.add(rat);
            }
        }

        return filtered;
    }

    public String getRegPayment() {
        return regPayment;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public boolean isCanOpen() {
        // True only for "y" or "Y": "Y" lowercases to "y" and matches, while "yes" or "n" give
        // false. The field must be set, since toLowerCase is called on it.
        return canOpen.toLowerCase().equals("y");
    }

    public boolean isCapitalization() {
        // Applies the same test as the other string-based is-methods, written with
        // equalsIgnoreCase. Both forms accept exactly "y" and "Y".
        return capitalization.equalsIgnoreCase("y");

    }

    public boolean isCharge() {
        return charge.toLowerCase().equals("y");
    }

    public boolean isFromCash() {
        return fromCash.toLowerCase().equals("y");

    }

    /**
     * Unlike the other is-methods, this reads the boolean open flag directly instead of testing a
     * "y" string.
     */
    public boolean isOpen() {
        return open;
    }

    public boolean isPrcToCard() {
        return prcToCard.toLowerCase().equals("y");
    }

    public boolean isRegPayment() {
        return regPayment.toLowerCase().equals("y");
    }

    public boolean isWithdraw() {
        return withdraw.toLowerCase().equals("y");
    }

    public void setCapitalization(String capitalization) {
        this.capitalization = capitalization;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setDescr(List<String> descr) {
        this.descr = descr;
    }

    public void setFromCash(String fromCash) {
        this.fromCash = fromCash;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setRates(List<Rates> rates) {
        this.rates = rates;
    }

    public void setRegPayment(String regPayment) {
        this.regPayment = regPayment;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.program);
        dest.writeString(this.charge);
        dest.writeString(this.fromCash);
        dest.writeString(this.withdraw);
        dest.writeString(this.capitalization);
        dest.writeString(this.regPayment);
        dest.writeString(this.canOpen);
        dest.writeString(this.prcToCard);
        // descr and rates go after the nine strings, and open goes last, because the Parcel
        // constructor reads them in these positions.
        dest.writeStringList(this.descr);
        dest.writeTypedList(this.rates);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
    }

    public static final Creator<DepositProgram> CREATOR = new Creator<DepositProgram>() {
        @Override
        public DepositProgram createFromParcel(Parcel source) {
            return new DepositProgram(source);
        }

        @Override
        public DepositProgram[] newArray(int size) {
            return new DepositProgram[size];
        }
    };

    /**
     * Each rate entry keeps all of its values as strings except min_amt, which is an int and is
     * parcelled first.
     */
    @SuppressWarnings("unused")
    public static class Rates implements Parcelable {
        private int min_amt;
        private String renewal_bonus;
        private String bonus;
        private String rate;
        private String currency;
        private String nonResidentsAllowed;
        private String bonusCode;
        private String duration;
        private String contractType;
        private String termShow;
        private String minReceiptDate;
        private String maxReceiptDate;

        public Rates() {
        }


        /**
         * Reads min_amt with readInt first, then the eleven strings in writeToParcel order. A
         * wrong order would shift every later string into the wrong field.
         */
        protected Rates(Parcel in) {
            this.min_amt = in.readInt();
            this.renewal_bonus = in.readString();
            this.bonus = in.readString();
            this.rate = in.readString();
            this.currency = in.readString();
            this.nonResidentsAllowed = in.readString();
            this.bonusCode = in.readString();
            this.duration = in.readString();
            this.contractType = in.readString();
            this.termShow = in.readString();
            this.minReceiptDate = in.readString();
            this.maxReceiptDate = in.readString();
        }

        public String getBonus() {
            return bonus;
        }

        public String getBonusCode() {
            return bonusCode;
        }

        public String getContractType() {
            return contractType;
        }

        /**
         * getRatesByCurrency uses this value for its exact equality test.
         */
        public String getCurrency() {
            return currency;
        }

        public String getDuration() {
            return duration;
        }

        public String getMaxReceiptDate() {
            return maxReceiptDate;
        }

        public String getMinReceiptDate() {
            return minReceiptDate;
        }

        public int getMin_amt() {
            return min_amt;
        }

        public String getNonResidentsAllowed() {
            return nonResidentsAllowed;
        }

        public String getRate() {
            return rate;
        }

        public String getRenewal_bonus() {
            return renewal_bonus;
        }

        public String getTermShow() {
            return termShow;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setBonusCode(String bonusCode) {
            this.bonusCode = bonusCode;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMaxReceiptDate(String maxReceiptDate) {
            this.maxReceiptDate = maxReceiptDate;
        }

        public void setMinReceiptDate(String minReceiptDate) {
            this.minReceiptDate = minReceiptDate;
        }

        public void setMin_amt(int min_amt) {
            this.min_amt = min_amt;
        }

        public void setNonResidentsAllowed(String nonResidentsAllowed) {
            this.nonResidentsAllowed = nonResidentsAllowed;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRenewal_bonus(String renewal_bonus) {
            this.renewal_bonus = renewal_bonus;
        }

        public void setTermShow(String termShow) {
            this.termShow = termShow;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first because the constructor reads it first. As a primitive, min_amt
            // always has a value, and it is 0 when never set.
            dest.writeInt(this.min_amt);
            dest.writeString(this.renewal_bonus);
            dest.writeString(this.bonus);
            dest.writeString(this.rate);
            dest.writeString(this.currency);
            dest.writeString(this.nonResidentsAllowed);
            dest.writeString(this.bonusCode);
            dest.writeString(this.duration);
            dest.writeString(this.contractType);
            dest.writeString(this.termShow);
            dest.writeString(this.minReceiptDate);
            dest.writeString(this.maxReceiptDate);
        }

        public static final Creator<Rates> CREATOR = new Creator<Rates>() {
            @Override
            public Rates createFromParcel(Parcel source) {
                return new Rates(source);
            }

            @Override
            public Rates[] newArray(int size) {
                return new Rates[size];
            }
        };
    }
}

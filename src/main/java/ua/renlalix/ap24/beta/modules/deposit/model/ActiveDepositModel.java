/*
 * Holds the details of one active deposit contract as a flat set of server-supplied values and
 * lets them travel between Android components as a Parcelable. Most values are kept as raw
 * strings, a few as doubles or an int, and one is a nested RateBean that is itself Parcelable. The
 * Parcel constructor and writeToParcel must handle the fields in exactly the same sequence and
 * with matching types. Inserting, removing or reordering a field on one side only shifts every
 * later read onto the wrong bytes. Apart from isCapital(), every accessor returns or stores its
 * field unchanged.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveDepositModel implements Parcelable{

    private String isCapital;
    private String returnPrcPan;
    private String termShow;
    private String actionValue;
    private String channel;
    private String lastLong2620;
    private String program;
    private String branch;
    /**
     * Stored as a real boolean, but a Parcel has no boolean slot, so it travels as a single byte
     * (1 or 0).
     */
    private boolean chargeAvailable;
    private String balance;
    private String formState;
    private String leftDays;
    private String pan;
    private String dateopen;
    /**
     * The double fields must be read and written with readDouble/writeDouble. Switching one to a
     * String would also require changing both parcel methods at the same position.
     */
    private double prctopayclient;
    /**
     * The only int field, so its parcel slot is readInt/writeInt, unlike termDay, which is a
     * String.
     */
    private int termMonth;
    private String remain;
    private String computedRates;
    private double prcpost;
    private String actionMaya;
    private String contractstate;
    private String contracttype;
    private String termDay;
    private String dateReceiptFrom;
    private double prctopaybank;
    private String dateLong2Nldv;
    private String dealOpen;
    private String dateLong2Dep;
    private String amtopen;
    private String currencyShow;
    private String lostPrc;
    private String can;
    private String dateEndNldv;
    private String typeList;
    private String dateclose;
    /**
     * Nested object parcelled through writeParcelable, so it may also be null in the parcel.
     */
    private RateBean rate;
    private String currency;
    private String contractownername;
    private double prcac;
    private double amttopayclient;
    private String panopen;
    private String datestate;
    private String contractname;
    private String pannldv;
    private String refcontract;
    private String actionType;
    private double amttopaybank;
    private double prcpay;
    private String dateReceiptTo;

    /**
     * No-arg constructor leaves every String and the rate null, every number at zero and
     * chargeAvailable false, to be filled through the setters.
     */
    public ActiveDepositModel() {
    }

    /**
     * Rebuilds an instance by reading values back in the order writeToParcel wrote them. For
     * example, the ninth value read must be the chargeAvailable byte because writeToParcel emits
     * it ninth.
     */
    protected ActiveDepositModel(Parcel in) {
        isCapital = in.readString();
        returnPrcPan = in.readString();
        termShow = in.readString();
        actionValue = in.readString();
        channel = in.readString();
        lastLong2620 = in.readString();
        program = in.readString();
        branch = in.readString();
        // Any non-zero byte counts as true, matching the 1 written for true in writeToParcel.
        chargeAvailable = in.readByte() != 0;
        balance = in.readString();
        formState = in.readString();
        leftDays = in.readString();
        pan = in.readString();
        dateopen = in.readString();
        prctopayclient = in.readDouble();
        termMonth = in.readInt();
        remain = in.readString();
        computedRates = in.readString();
        prcpost = in.readDouble();
        actionMaya = in.readString();
        contractstate = in.readString();
        contracttype = in.readString();
        termDay = in.readString();
        dateReceiptFrom = in.readString();
        prctopaybank = in.readDouble();
        dateLong2Nldv = in.readString();
        dealOpen = in.readString();
        dateLong2Dep = in.readString();
        amtopen = in.readString();
        currencyShow = in.readString();
        lostPrc = in.readString();
        can = in.readString();
        dateEndNldv = in.readString();
        typeList = in.readString();
        dateclose = in.readString();
        // The RateBean class loader is passed so the Parcel can find and instantiate the nested
        // type when unmarshalling.
        rate = in.readParcelable(RateBean.class.getClassLoader());
        currency = in.readString();
        contractownername = in.readString();
        prcac = in.readDouble();
        amttopayclient = in.readDouble();
        panopen = in.readString();
        datestate = in.readString();
        contractname = in.readString();
        pannldv = in.readString();
        refcontract = in.readString();
        actionType = in.readString();
        amttopaybank = in.readDouble();
        prcpay = in.readDouble();
        dateReceiptTo = in.readString();
    }

    /**
     * Required by the Parcelable contract. Android uses this static field to recreate instances
     * from a Parcel and to allocate typed arrays.
     */
    public static final Creator<ActiveDepositModel> CREATOR = new Creator<ActiveDepositModel>() {
        @Override
        public ActiveDepositModel createFromParcel(Parcel in) {
            return new ActiveDepositModel(in);
        }

        @Override
        public ActiveDepositModel[] newArray(int size) {
            // Returns an array of the requested length whose elements are all null. The framework
            // fills them afterwards.
            return new ActiveDepositModel[size];
        }
    };

    public String getActionMaya() {
        return actionMaya;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getAmtopen() {
        return amtopen;
    }

    public double getAmttopaybank() {
        return amttopaybank;
    }

    public double getAmttopayclient() {
        return amttopayclient;
    }

    public String getBalance() {
        return balance;
    }

    public String getBranch() {
        return branch;
    }

    public String getCan() {
        return can;
    }

    public String getChannel() {
        return channel;
    }

    public String getComputedRates() {
        return computedRates;
    }

    public String getContractname() {
        return contractname;
    }

    public String getContractownername() {
        return contractownername;
    }

    public String getContractstate() {
        return contractstate;
    }

    public String getContracttype() {
        return contracttype;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyShow() {
        return currencyShow;
    }

    public String getDateEndNldv() {
        return dateEndNldv;
    }

    public String getDateLong2Dep() {
        return dateLong2Dep;
    }

    public String getDateLong2Nldv() {
        return dateLong2Nldv;
    }

    public String getDateReceiptFrom() {
        return dateReceiptFrom;
    }

    public String getDateReceiptTo() {
        return dateReceiptTo;
    }

    public String getDateclose() {
        return dateclose;
    }

    public String getDateopen() {
        return dateopen;
    }

    public String getDatestate() {
        return datestate;
    }

    public String getDealOpen() {
        return dealOpen;
    }

    public String getFormState() {
        return formState;
    }

    /**
     * Returns the raw stored string. isCapital() below interprets it as a flag.
     */
    public String getIsCapital() {
        return isCapital;
    }

    public String getLastLong2620() {
        return lastLong2620;
    }

    public String getLeftDays() {
        return leftDays;
    }

    public String getLostPrc() {
        return lostPrc;
    }

    public String getPan() {
        return pan;
    }

    public String getPannldv() {
        return pannldv;
    }

    public String getPanopen() {
        return panopen;
    }

    public double getPrcac() {
        return prcac;
    }

    public double getPrcpay() {
        return prcpay;
    }

    public double getPrcpost() {
        return prcpost;
    }

    public double getPrctopaybank() {
        return prctopaybank;
    }

    public double getPrctopayclient() {
        return prctopayclient;
    }

    public String getProgram() {
        return program;
    }

    /**
     * Returns the same RateBean held by this model, so changes made through the returned object
     * are visible here.
     */
    public RateBean getRate() {
        return rate;
    }

    public String getRefcontract() {
        return refcontract;
    }

    public String getRemain() {
        return remain;
    }

    public String getReturnPrcPan() {
        return returnPrcPan;
    }

    public String getTermDay() {
        return termDay;
    }

    public int getTermMonth() {
        return termMonth;
    }

    public String getTermShow() {
        return termShow;
    }

    public String getTypeList() {
        return typeList;
    }

    /**
     * Case-insensitive match against "y": "Y" or "y" gives true, "N" or any other string gives
     * false. A null isCapital throws a NullPointerException here, so the field must be set before
     * this is called.
     */
    public boolean isCapital() {
        return isCapital.toLowerCase().equals("y");
    }

    public boolean isChargeAvailable() {
        return chargeAvailable;
    }

    public void setActionMaya(String actionMaya) {
        this.actionMaya = actionMaya;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setAmtopen(String amtopen) {
        this.amtopen = amtopen;
    }

    public void setAmttopaybank(double amttopaybank) {
        this.amttopaybank = amttopaybank;
    }

    public void setAmttopayclient(double amttopayclient) {
        this.amttopayclient = amttopayclient;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCan(String can) {
        this.can = can;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChargeAvailable(boolean chargeAvailable) {
        this.chargeAvailable = chargeAvailable;
    }

    public void setComputedRates(String computedRates) {
        this.computedRates = computedRates;
    }

    public void setContractname(String contractname) {
        this.contractname = contractname;
    }

    public void setContractownername(String contractownername) {
        this.contractownername = contractownername;
    }

    public void setContractstate(String contractstate) {
        this.contractstate = contractstate;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyShow(String currencyShow) {
        this.currencyShow = currencyShow;
    }

    public void setDateEndNldv(String dateEndNldv) {
        this.dateEndNldv = dateEndNldv;
    }

    public void setDateLong2Dep(String dateLong2Dep) {
        this.dateLong2Dep = dateLong2Dep;
    }

    public void setDateLong2Nldv(String dateLong2Nldv) {
        this.dateLong2Nldv = dateLong2Nldv;
    }

    public void setDateReceiptFrom(String dateReceiptFrom) {
        this.dateReceiptFrom = dateReceiptFrom;
    }

    public void setDateReceiptTo(String dateReceiptTo) {
        this.dateReceiptTo = dateReceiptTo;
    }

    public void setDateclose(String dateclose) {
        this.dateclose = dateclose;
    }

    public void setDateopen(String dateopen) {
        this.dateopen = dateopen;
    }

    public void setDatestate(String datestate) {
        this.datestate = datestate;
    }

    public void setDealOpen(String dealOpen) {
        this.dealOpen = dealOpen;
    }

    public void setFormState(String formState) {
        this.formState = formState;
    }

    /**
     * The value stored here is what isCapital() tests. Passing null makes that method throw.
     */
    public void setIsCapital(String isCapital) {
        this.isCapital = isCapital;
    }

    public void setLastLong2620(String lastLong2620) {
        this.lastLong2620 = lastLong2620;
    }

    public void setLeftDays(String leftDays) {
        this.leftDays = leftDays;
    }

    public void setLostPrc(String lostPrc) {
        this.lostPrc = lostPrc;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPannldv(String pannldv) {
        this.pannldv = pannldv;
    }

    public void setPanopen(String panopen) {
        this.panopen = panopen;
    }

    public void setPrcac(double prcac) {
        this.prcac = prcac;
    }

    public void setPrcpay(double prcpay) {
        this.prcpay = prcpay;
    }

    public void setPrcpost(double prcpost) {
        this.prcpost = prcpost;
    }

    public void setPrctopaybank(double prctopaybank) {
        this.prctopaybank = prctopaybank;
    }

    /**
     * Stores a decimal value directly, for example 12.5 stays 12.5.
     */
    public void setPrctopayclient(double prctopayclient) {
        this.prctopayclient = prctopayclient;
    }

    /**
     * Overload for whole numbers: the int is widened into the double field, so 5 is stored as 5.0,
     * and getPrctopayclient() returns it as a double.
     */
    public void setPrctopayclient(int prctopayclient) {
        this.prctopayclient = prctopayclient;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    /**
     * Keeps the given reference rather than a copy, so the caller and this model share one
     * RateBean.
     */
    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    public void setRefcontract(String refcontract) {
        this.refcontract = refcontract;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setReturnPrcPan(String returnPrcPan) {
        this.returnPrcPan = returnPrcPan;
    }

    public void setTermDay(String termDay) {
        this.termDay = termDay;
    }

    public void setTermMonth(int termMonth) {
        this.termMonth = termMonth;
    }

    public void setTermShow(String termShow) {
        this.termShow = termShow;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    /**
     * Returns 0 because neither this class nor RateBean writes file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(isCapital);
        parcel.writeString(returnPrcPan);
        parcel.writeString(termShow);
        parcel.writeString(actionValue);
        parcel.writeString(channel);
        parcel.writeString(lastLong2620);
        parcel.writeString(program);
        parcel.writeString(branch);
        // Encodes the boolean as 1 or 0, because Parcel has no boolean write.
        parcel.writeByte((byte) (chargeAvailable ? 1 : 0));
        parcel.writeString(balance);
        parcel.writeString(formState);
        parcel.writeString(leftDays);
        parcel.writeString(pan);
        parcel.writeString(dateopen);
        parcel.writeDouble(prctopayclient);
        parcel.writeInt(termMonth);
        parcel.writeString(remain);
        parcel.writeString(computedRates);
        parcel.writeDouble(prcpost);
        parcel.writeString(actionMaya);
        parcel.writeString(contractstate);
        parcel.writeString(contracttype);
        parcel.writeString(termDay);
        parcel.writeString(dateReceiptFrom);
        parcel.writeDouble(prctopaybank);
        parcel.writeString(dateLong2Nldv);
        parcel.writeString(dealOpen);
        parcel.writeString(dateLong2Dep);
        parcel.writeString(amtopen);
        parcel.writeString(currencyShow);
        parcel.writeString(lostPrc);
        parcel.writeString(can);
        parcel.writeString(dateEndNldv);
        parcel.writeString(typeList);
        parcel.writeString(dateclose);
        // The flags from the caller are passed on to the nested RateBean's own writeToParcel.
        parcel.writeParcelable(rate, i);
        parcel.writeString(currency);
        parcel.writeString(contractownername);
        parcel.writeDouble(prcac);
        parcel.writeDouble(amttopayclient);
        parcel.writeString(panopen);
        parcel.writeString(datestate);
        parcel.writeString(contractname);
        parcel.writeString(pannldv);
        parcel.writeString(refcontract);
        parcel.writeString(actionType);
        parcel.writeDouble(amttopaybank);
        parcel.writeDouble(prcpay);
        parcel.writeString(dateReceiptTo);
    }

    /**
     * Pair of string values attached to a deposit. It is Parcelable on its own so
     * ActiveDepositModel can embed it with writeParcelable and readParcelable.
     */
    public static class RateBean implements Parcelable{

        private String rate;
        private String bonus;

        /**
         * Leaves rate and bonus null until the setters are called.
         */
        public RateBean() {
        }

        /**
         * Reads rate first and bonus second, the order writeToParcel below writes them.
         */
        protected RateBean(Parcel in) {
            rate = in.readString();
            bonus = in.readString();
        }

        /**
         * Lets readParcelable in ActiveDepositModel rebuild this nested object from the parcel.
         */
        public static final Creator<RateBean> CREATOR = new Creator<RateBean>() {
            @Override
            public RateBean createFromParcel(Parcel in) {
                return new RateBean(in);
            }

            @Override
            public RateBean[] newArray(int size) {
                return new RateBean[size];
            }
        };

        public String getBonus() {
            return bonus;
        }

        public String getRate() {
            return rate;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(rate);
            parcel.writeString(bonus);
        }
    }
}

/*
 * Holds one deposit record as string fields, mostly set and read through plain accessors, and
 * turns its raw state code into a display label. getState and the isOpen, isError and isTerminated
 * checks all look the State code up in six static code lists built once when the class loads.
 * getState can also skip those lists and build its label from typeList and dateLong2Dep. compareTo
 * orders records by their creation-date string, newest first. Every instance field starts as an
 * empty string, so a getter returns null only after its setter was passed null. The class is
 * Serializable; the static code lists belong to the class, not to an instance, so they are not
 * part of the serialized state.
 */
package ua.renlalix.ap24.beta.modules.deposit.oldClasses.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.StringRes;

public class DepositModel implements Serializable, Comparable<DepositModel>{

    /**
     * Each list groups raw State codes that share one meaning. They are matched with
     * List.contains, so a code must equal an entry exactly and case counts: "B" is in the open
     * list while "b" is in the error list, and "BA" matches only the whole code "BA", not a
     * prefix.
     */
    private static List<String> stateLongir ;
    private static List<String> stateWaitingCash ;
    private static List<String> stateCancell ;
    private static List<String> stateError ;
    private static List<String> stateOpen ;
    private static List<String> stateClose ;
    static {
        stateLongir = new ArrayList<String>();
        stateLongir.add("L");
        stateLongir.add("T");
        stateLongir.add("U");
        stateWaitingCash = new ArrayList<String>();
        stateWaitingCash.add("w");
        stateCancell = new ArrayList<String>();
        stateCancell.add("K");
        stateCancell.add("Z");
        stateError = new ArrayList<String>();
        stateError.add("b");
        stateError.add("e");
        stateOpen = new ArrayList<String>();
        stateOpen.add("O");
        stateOpen.add("X");
        stateOpen.add("B");
        stateOpen.add("r");
        stateOpen.add("s");
        stateOpen.add("BA");
        stateOpen.add("BB");
        stateOpen.add("BC");
        stateOpen.add("BM");
        stateOpen.add("R");
        stateClose = new ArrayList<String>();
        stateClose.add("C");
    }

    /**
     * Raw values as supplied through the setters; none is parsed, trimmed or checked here.
     */
    private String PAN = "";
    private String AmountDZ = "";
    private String Phone = "";
    private String RefContract = "";
    private String ContractType = "";
    private String AmountDV = "";
    private String TermYear = "";
    private String DateCreate = "";
    private String AmountDeposit = "";
    private String AmountDN = "";
    private String CurrencyName = "";
    private String Birthday = "";
    private String ContractName = "";
    private String DateOper = "";
    private String Currency = "";
    private String TermMonth = "";
    private String TermDays = "";
    private String BaseRate = "";
    private String Note = "";
    private String UserCreater = "";
    private String CurrentAmountDeposit = "";
    private String reference = "";
    /**
     * Raw state code, compared against the static lists; getState returns a localized label
     * derived from it, not this value.
     */
    private String State = "";
    private String Address = "";
    private String DateEnd = "";
    private String FIID = "";
    private String FIO = "";
    private String bonus = "";
    /**
     * Read by getState: the value "LONG_NLDV" makes getState ignore State and show the
     * prolongation label with dateLong2Dep.
     */
    private String typeList = "";
    private String dateLong2Dep = "";
    private String DateLong2Nldv = "";
    private String DateEndNldv = "";
    private String prcac = "";
    private String prcpay = "";
    private String returnPrcPan = "";
    private String isCapital = "";
    private String datestate = "";


    /**
     * Reverses the usual order by comparing the other record's date to this one's, so sorting puts
     * later dates first. With "2021-05-02" here and "2021-05-01" in o, o's date compares lower,
     * the result is negative, and this record sorts before o. It is plain String order, so it
     * matches date order only for date formats that sort lexicographically.
     */
    @Override
    public int compareTo(DepositModel o) {
        return o.getDateCreate().compareTo(getDateCreate());
    }

    public String getAddress() {
        return Address;
    }

    public String getAmountDN() {
        return AmountDN;
    }

    public String getAmountDV() {
        return AmountDV;
    }

    public String getAmountDZ() {
        return AmountDZ;
    }

    public String getAmountDeposit() {
        return AmountDeposit;
    }

    public String getBaseRate() {
        return BaseRate;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getBonus() {
        return bonus;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getContractType() {
        return ContractType;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public String getCurrentAmountDeposit() {
        return CurrentAmountDeposit;
    }

    public String getDateCreate() {
        return DateCreate;
    }

    public String getDateEnd() {
        return DateEnd;
    }

    public String getDateEndNldv() {
        return DateEndNldv;
    }

    public String getDateLong2Dep() {
        return dateLong2Dep;
    }

    public String getDateLong2Nldv() {
        return DateLong2Nldv;
    }

    public String getDateOper() {
        return DateOper;
    }

    public String getDatestate() {
        return datestate;
    }

    public String getFIID() {
        return FIID;
    }

    public String getFIO() {
        return FIO;
    }

    public String getIsCapital() {
        return isCapital;
    }

    public String getNote() {
        return Note;
    }

    public String getPAN() {
        return PAN;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPrcac() {
        return prcac;
    }

    public String getPrcpay() {
        return prcpay;
    }

    public String getRefContract() {
        return RefContract;
    }

    public String getReference() {
        return reference;
    }

    public String getReturnPrcPan() {
        return returnPrcPan;
    }

    /**
     * Builds the label shown for the deposit. When typeList is "LONG_NLDV" the result is the
     * string for StringRes.longirovan_, a space, then dateLong2Dep, whatever State holds.
     * Otherwise the first list containing State picks a string resource, and Navigator.getString
     * turns it into text. For example, "K" and "C" both give the terminated label, and "BM" gives
     * the open label.
     */
    public String getState() {
        String stateRes = "";
        if ("LONG_NLDV".equals(getTypeList())) {
            stateRes = Navigator.getString(StringRes.longirovan_) + " " + getDateLong2Dep();
        } else {
            int res;
            // Cancelled and closed codes are kept in separate lists yet map to the same resource,
            // so both show as terminated.
            if (stateLongir.contains(State)) {
                res = StringRes.longirovan;
            } else if (stateCancell.contains(State)) {
                res = StringRes.terminated;
            } else if (stateClose.contains(State)) {
                res = StringRes.terminated;
            } else if (stateError.contains(State)) {
                res = StringRes.cred_dep_error_state;
            } else if (stateOpen.contains(State)) {
                res = StringRes.cred_dep_open_state;
            } else if (stateWaitingCash.contains(State)) {
                res = StringRes.waiting_for_cash;
            } else {
                // An unknown or empty code returns an empty label at once, without calling
                // Navigator.
                return "";
            }
            stateRes = Navigator.getString(res);
        }
        return stateRes;
    }

    public String getTermDays() {
        return TermDays;
    }

    public String getTermMonth() {
        return TermMonth;
    }

    public String getTermYear() {
        return TermYear;
    }

    public String getTypeList() {
        return typeList;
    }

    public String getUserCreater() {
        return UserCreater;
    }

    /**
     * Same error list that getState uses for its error label.
     */
    public boolean isError() {
        return stateError.contains(State);
    }

    /**
     * Treats prolonged codes as open, and also accepts the literal "LONG_NLDV" in State. getState
     * instead checks that value in typeList, so the two methods read different fields for it.
     */
    public boolean isOpen() {
        return stateOpen.contains(State) || stateLongir.contains(State) || "LONG_NLDV".equals(State);
    }

    /**
     * Checks only the cancelled list, so a close code such as "C" returns false here even though
     * getState labels it terminated.
     */
    public boolean isTerminated() {
        return stateCancell.contains(State);
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAmountDN(String amountDN) {
        AmountDN = amountDN;
    }

    public void setAmountDV(String amountDV) {
        AmountDV = amountDV;
    }

    public void setAmountDZ(String amountDZ) {
        AmountDZ = amountDZ;
    }

    public void setAmountDeposit(String amountDeposit) {
        AmountDeposit = amountDeposit;
    }

    public void setBaseRate(String baseRate) {
        BaseRate = baseRate;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setContractName(String contractName) {
        ContractName = contractName;
    }

    public void setContractType(String contractType) {
        ContractType = contractType;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setCurrentAmountDeposit(String currentAmountDeposit) {
        CurrentAmountDeposit = currentAmountDeposit;
    }

    public void setDateCreate(String dateCreate) {
        DateCreate = dateCreate;
    }

    public void setDateEnd(String dateEnd) {
        DateEnd = dateEnd;
    }

    public void setDateEndNldv(String dateEndNldv) {
        DateEndNldv = dateEndNldv;
    }

    public void setDateLong2Dep(String dateLong2Dep) {
        this.dateLong2Dep = dateLong2Dep;
    }

    public void setDateLong2Nldv(String dateLong2Nldv) {
        DateLong2Nldv = dateLong2Nldv;
    }

    public void setDateOper(String dateOper) {
        DateOper = dateOper;
    }

    public void setDatestate(String datestate) {
        this.datestate = datestate;
    }

    public void setFIID(String FIID) {
        this.FIID = FIID;
    }

    public void setFIO(String FIO) {
        this.FIO = FIO;
    }

    public void setIsCapital(String isCapital) {
        this.isCapital = isCapital;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPrcac(String prcac) {
        this.prcac = prcac;
    }

    public void setPrcpay(String prcpay) {
        this.prcpay = prcpay;
    }

    public void setRefContract(String refContract) {
        RefContract = refContract;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReturnPrcPan(String returnPrcPan) {
        this.returnPrcPan = returnPrcPan;
    }

    /**
     * Stores the raw code; getState returns a label derived from it, so reading back through
     * getState does not give this value.
     */
    public void setState(String state) {
        State = state;
    }

    public void setTermDays(String termDays) {
        TermDays = termDays;
    }

    public void setTermMonth(String termMonth) {
        TermMonth = termMonth;
    }

    public void setTermYear(String termYear) {
        TermYear = termYear;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    public void setUserCreater(String userCreater) {
        UserCreater = userCreater;
    }
}

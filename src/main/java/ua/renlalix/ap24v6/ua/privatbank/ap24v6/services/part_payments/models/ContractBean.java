/*
 * Holds one part-payment contract read from JSON by Gson, and writes it to and reads it from an
 * Android Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together. Besides plain getters, a few methods derive
 * display values: the amount still due after the IBAN balance, a masked IBAN and card number, and
 * the parts list turned into ConsumerCreditStatementBean rows with reformatted dates. All fields
 * are final, so an instance does not change after it is built.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.services.archive.DateFormatsKt;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean;
import ua.renlalix.core.utils.DimensionUtils;

/**
 * Through CreditModel it is both Parcelable and Serializable; Java serialization of an instance
 * also needs each PartBean in partsList to be serializable.
 */
public final class ContractBean implements Parcelable, CreditModel, Serializable {

    /**
     * Android reads this public static field by name to rebuild a ContractBean from a Parcel;
     * createFromParcel just calls the Parcel constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * The primitive doubles nextPartAmount, comission and summAmount cannot be null; when Gson
     * fills the object through the no-argument constructor, a missing key leaves 0.0.
     */
    @SerializedName(value = "nextPartAmount")
    private final double nextPartAmount;
    @SerializedName(value = "earlyRepayment")
    private final String earlyRepayment;
    @SerializedName(value = "amount")
    private final Double amount;
    @SerializedName(value = "pointAddress")
    private final String pointAddress;
    @SerializedName(value = "pointName")
    private final String pointName;
    @SerializedName(value = "dateIns")
    private final String dateIns;
    @SerializedName(value = "program_id")
    private final String programId;
    @SerializedName(value = "summToPay")
    private final Double summToPay;
    @SerializedName(value = "remainPayCnt")
    private final Integer remainPayCnt;
    @SerializedName(value = "terminal")
    private final String terminal;
    @SerializedName(value = "source")
    private final String source;
    @SerializedName(value = "partAmount")
    private final Double partAmount;
    @SerializedName(value = "comission")
    private final double comission;
    @SerializedName(value = "prefCommission")
    private final Double prefCommission;
    @SerializedName(value = "payCnt")
    private final Integer payCnt;
    @SerializedName(value = "pan")
    private final String pan;
    /**
     * The JSON key is dogovor, not contract.
     */
    @SerializedName(value = "dogovor")
    private final String contract; // contract number
    @SerializedName(value = "partsList")
    private final List<PartBean> partsList; // statements list
    @SerializedName(value = "nextPartPaymentDate")
    private final String nextPartPaymentDate;
    @SerializedName(value = "iban")
    private final String iban;
    @SerializedName(value = "dutyPayAmount")
    private final String dutyPayAmount;
    /**
     * Kept as text and parsed with DimensionUtils.parseDouble on each call to getTotalSum or
     * isIbanBiggerThenSum; it defaults to an empty string rather than null.
     */
    @SerializedName(value = "ibanBalance")
    private final String ibanBalance;
    /**
     * GetContractsBean.getActiveContracts treats 1 and 5 as active and a null status as not
     * active.
     */
    @SerializedName(value = "status")
    private final Integer status;
    @SerializedName(value = "summAmount")
    private final double summAmount;
    @SerializedName(value = "typeCredit")
    private final String typeCredit;
    @SerializedName(value = "amountFromDeeplink")
    private final Double amountFromDeeplink;


    /**
     * Defaults are 0.0 for the three primitive doubles, an empty string for iban, dutyPayAmount
     * and ibanBalance, and null for the rest; Gson can use this constructor, so keys absent from
     * the JSON keep these values.
     */
    public ContractBean(){
        this(0.0, null, null, null,
                null, null, null, null,
                null, null, null, null,
                0.0, null, null, null,
                null, null, null, "",
                "", "", null, 0.0,
                null, null);
    }

    /**
     * Java evaluates arguments left to right, so each read consumes the next value writeToParcel
     * wrote; boxed numbers go through readNullableDouble or readNullableInteger to mirror
     * writeValue.
     */
    public ContractBean(Parcel parcel){
        this(
                parcel.readDouble(),
                parcel.readString(),
                readNullableDouble(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                readNullableDouble(parcel),
                readNullableInteger(parcel),
                parcel.readString(),
                parcel.readString(),
                readNullableDouble(parcel),
                parcel.readDouble(),
                readNullableDouble(parcel),
                readNullableInteger(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(PartBean.CREATOR),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                readNullableInteger(parcel),
                parcel.readDouble(),
                parcel.readString(),
                readNullableDouble(parcel)
        );
    }

    /**
     * Stores every argument as given, with no checks or copies; partsList is kept by reference, so
     * a caller that later changes that list changes this bean.
     */
    public ContractBean(
            double nextPartAmount,
            String earlyRepayment,
            Double amount,
            String pointAddress,
            String pointName,
            String dateIns,
            String programId,
            Double summToPay,
            Integer remainPayCnt,
            String terminal,
            String source,
            Double partAmount,
            double comission,
            Double prefCommission,
            Integer payCnt,
            String pan,
            String contract,
            List<PartBean> partsList,
            String nextPartPaymentDate,
            String iban,
            String dutyPayAmount,
            String ibanBalance,
            Integer status,
            double summAmount,
            String typeCredit,
            Double amountFromDeeplink){
        this.nextPartAmount = nextPartAmount;
        this.earlyRepayment = earlyRepayment;
        this.amount = amount;
        this.pointAddress = pointAddress;
        this.pointName = pointName;
        this.dateIns = dateIns;
        this.programId = programId;
        this.summToPay = summToPay;
        this.remainPayCnt = remainPayCnt;
        this.terminal = terminal;
        this.source = source;
        this.partAmount = partAmount;
        this.comission = comission;
        this.prefCommission = prefCommission;
        this.payCnt = payCnt;
        this.pan = pan;
        this.contract = contract;
        this.partsList = partsList;
        this.nextPartPaymentDate = nextPartPaymentDate;
        this.iban = iban;
        this.dutyPayAmount = dutyPayAmount;
        this.ibanBalance = ibanBalance;
        this.status = status;
        this.summAmount = summAmount;
        this.typeCredit = typeCredit;
        this.amountFromDeeplink = amountFromDeeplink;
    }

    // Uses the default value for every argument whose bit is set in mask
    public ContractBean(double nextPartAmount, String earlyRepayment, Double amount, String pointAddress,
            String pointName, String dateIns, String programId, Double summToPay, Integer remainPayCnt,
            String terminal, String source, Double partAmount, double comission, Double prefCommission,
            Integer payCnt, String pan, String contract, List partsList, String nextPartPaymentDate, String iban,
            String dutyPayAmount, String ibanBalance, Integer status, double summAmount, String typeCredit,
            Double amountFromDeeplink, int mask, DefaultConstructorMarker marker){
        // Bit n stands for the n-th parameter counted from 0, up to 0x2000000 for
        // amountFromDeeplink; for example, mask 0x80000 alone replaces iban with an empty string
        // and keeps every other argument.
        this((mask & 1) != 0 ? 0.0 : nextPartAmount, (mask & 2) != 0 ? null : earlyRepayment,
                (mask & 4) != 0 ? null : amount, (mask & 8) != 0 ? null : pointAddress,
                (mask & 0x10) != 0 ? null : pointName, (mask & 0x20) != 0 ? null : dateIns,
                (mask & 0x40) != 0 ? null : programId, (mask & 0x80) != 0 ? null : summToPay,
                (mask & 0x100) != 0 ? null : remainPayCnt, (mask & 0x200) != 0 ? null : terminal,
                (mask & 0x400) != 0 ? null : source, (mask & 0x800) != 0 ? null : partAmount,
                (mask & 0x1000) != 0 ? 0.0 : comission, (mask & 0x2000) != 0 ? null : prefCommission,
                (mask & 0x4000) != 0 ? null : payCnt, (mask & 0x8000) != 0 ? null : pan,
                (mask & 0x10000) != 0 ? null : contract, (mask & 0x20000) != 0 ? null : partsList,
                (mask & 0x40000) != 0 ? null : nextPartPaymentDate, (mask & 0x80000) != 0 ? "" : iban,
                (mask & 0x100000) != 0 ? "" : dutyPayAmount, (mask & 0x200000) != 0 ? "" : ibanBalance,
                (mask & 0x400000) != 0 ? null : status, (mask & 0x800000) != 0 ? 0.0 : summAmount,
                (mask & 0x1000000) != 0 ? null : typeCredit, (mask & 0x2000000) != 0 ? null : amountFromDeeplink);
    }

    // Reads a value written with writeValue, null when it is not a Double
    private static Double readNullableDouble(Parcel parcel){
        // readValue returns null for a value written as null, and the instanceof check turns any
        // non-Double into null instead of failing on a cast.
        Object value = parcel.readValue(double.class.getClassLoader());
        return value instanceof Double ? (Double) value : null;
    }

    // Reads a value written with writeValue, null when it is not an Integer
    private static Integer readNullableInteger(Parcel parcel){
        Object value = parcel.readValue(int.class.getClassLoader());
        return value instanceof Integer ? (Integer) value : null;
    }

    public final double getNextPartAmount() {
        return nextPartAmount;
    }

    public final String getEarlyRepayment() {
        return earlyRepayment;
    }

    public final Double getAmount() {
        return amount;
    }

    public final String getPointAddress() {
        return pointAddress;
    }

    public final String getPointName() {
        return pointName;
    }

    public final String getDateIns() {
        return dateIns;
    }

    public final String getProgramId() {
        return programId;
    }

    public final Double getSummToPay() {
        return summToPay;
    }

    public final Integer getRemainPayCnt() {
        return remainPayCnt;
    }

    public final String getTerminal() {
        return terminal;
    }

    public final String getSource() {
        return source;
    }

    public final Double getPartAmount() {
        return partAmount;
    }

    public final double getComission() {
        return comission;
    }

    public final Double getPrefCommission() {
        return prefCommission;
    }

    public final Integer getPayCnt() {
        return payCnt;
    }

    public final String getPan() {
        return pan;
    }

    public final String getContract() {
        return contract;
    }

    public final List<PartBean> getPartsList() {
        return partsList;
    }

    public final String getNextPartPaymentDate() {
        return nextPartPaymentDate;
    }

    public final String getIban() {
        return iban;
    }

    public final String getDutyPayAmount() {
        return dutyPayAmount;
    }

    public final String getIbanBalance() {
        return ibanBalance;
    }

    public final Integer getStatus() {
        return status;
    }

    public final double getSummAmount() {
        return summAmount;
    }

    public final String getTypeCredit() {
        return typeCredit;
    }

    public final Double getAmountFromDeeplink() {
        return amountFromDeeplink;
    }

    /**
     * Returns the difference when the balance is below summAmount and summAmount itself otherwise:
     * summAmount 1000 with a balance parsing to 300 gives 700, while a balance parsing to 1000 or
     * 1500 gives 1000.
     */
    public final double getTotalSum(){
        return DimensionUtils.parseDouble(getIbanBalance()) < getSummAmount() ? getSummAmount() - DimensionUtils.parseDouble(getIbanBalance()) :  getSummAmount();
    }

    public final boolean isIbanBiggerThenSum(){
        // True exactly when getTotalSum takes its second branch, including equality, so a balance
        // of 1000 against a summAmount of 1000 gives true.
        return DimensionUtils.parseDouble(getIbanBalance()) >= getSummAmount();
    }

    public final String getMaskedIban(){
        return ContractBeanKt.getMaskedIban(getIban());
    }

    public final String getMaskedCardNumber(){
        // A char plus a String concatenates, so a pan ending in 3456 gives "*3456"; a pan shorter
        // than four characters is kept whole after the star.
        return '*' + (getPan() != null ? StringsKt.takeLast(getPan(), 4) : null);
    }


    /**
     * Builds one statement row per part, in the same order, converting processDate from the server
     * date format to the request format and the part amount to text with String.valueOf. If any
     * date does not parse, ParseException is thrown and no list is returned.
     */
    public final List<ConsumerCreditStatementBean> getConsumerCreditStatementBeanList() throws ParseException{
        List<PartBean> partsList = getPartsList();
        List<ConsumerCreditStatementBean> list;
        if(partsList != null){
            // The capacity is the list size, because collectionSizeOrDefault falls back to 10 only
            // for values that are not collections.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partsList, 10));
            for(PartBean partBean : partsList){
                list.add(new ConsumerCreditStatementBean(DateFormatsKt.getDateFormatForRequest().format(DateFormatsKt.getDateFormatFromServer().parse(partBean.getProcessDate())), partBean.getDestination(), String.valueOf(partBean.getPartAmount()), null, partBean.getFlag(), 8, null));
            }
        } else{
            // Kotlin's empty list is read-only, so callers must not add to the result in this
            // case.
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    @Override
    public int describeContents(){
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        // This order is the Parcel layout the Parcel constructor reads back; nullable Double and
        // Integer fields use writeValue so that null survives, while the primitives use
        // writeDouble.
        parcel.writeDouble(nextPartAmount);
        parcel.writeString(earlyRepayment);
        parcel.writeValue(amount);
        parcel.writeString(pointAddress);
        parcel.writeString(pointName);
        parcel.writeString(dateIns);
        parcel.writeString(programId);
        parcel.writeValue(summToPay);
        parcel.writeValue(remainPayCnt);
        parcel.writeString(terminal);
        parcel.writeString(source);
        parcel.writeValue(partAmount);
        parcel.writeDouble(comission);
        parcel.writeValue(prefCommission);
        parcel.writeValue(payCnt);
        parcel.writeString(pan);
        parcel.writeString(contract);
        // Each PartBean is written through its own writeToParcel; a null list writes a marker that
        // createTypedArrayList reads back as null.
        parcel.writeTypedList(partsList);
        parcel.writeString(nextPartPaymentDate);
        parcel.writeString(iban);
        parcel.writeString(dutyPayAmount);
        parcel.writeString(ibanBalance);
        parcel.writeValue(status);
        parcel.writeDouble(summAmount);
        parcel.writeString(typeCredit);
        parcel.writeValue(amountFromDeeplink);
    }


    /**
     * Only reachable through the marker constructor, which forwards to the private one.
     */
    public static final class CREATOR implements Parcelable.Creator<ContractBean>{

        private CREATOR(){
        }

        public CREATOR(DefaultConstructorMarker marker){
            this();
        }

        @Override
        public ContractBean createFromParcel(Parcel parcel){
            return new ContractBean(parcel);
        }

        @Override
        public ContractBean[] newArray(int size){
            return new ContractBean[size];
        }
    }

}

/*
 * Mutable Gson model for one archive transfer record, mapping eleven server keys onto readable
 * field names; for example "rep_OUT_NUM" becomes reference, "rep_AMT_1" becomes commission and
 * "rep_AMT_2" becomes amount. Every field is nullable, so a key missing from the response leaves
 * its field null. Setters let callers overwrite any value after parsing.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArchiveBiplanBean {
    @SerializedName("rep_IN_NUM")
    private String rep_IN_NUM;
    /**
     * The JSON key and the field name differ; renaming the field is harmless, but changing the
     * annotation breaks parsing.
     */
    @SerializedName("rep_OUT_NUM")
    private String reference;
    /**
     * A boxed Double rather than a double, so an absent amount stays null instead of becoming 0.0.
     */
    @SerializedName("rep_AMT_1")
    private Double commission;
    @SerializedName("rep_AMT_2")
    private Double amount;
    @SerializedName("rep_CCY")
    private String currency;
    @SerializedName("rep_DATE")
    private String date;
    /**
     * Gson matches keys case-sensitively, so this upper-case "REP_PAN_A" binds only if the
     * response spells it exactly that way.
     */
    @SerializedName("REP_PAN_A")
    private String payerCardNumber;
    @SerializedName("acc_NAME_A")
    private String payerName;
    @SerializedName("acc_NAME_B")
    private String receiverName;
    @SerializedName("rep_PAN_B")
    private String receiverCardNumber;
    @SerializedName("rep_DESCR")
    private String details;

    /**
     * No-argument constructor, which Gson can use to create the object before filling the
     * annotated fields.
     */
    public ArchiveBiplanBean() {
        // 2047 is 2^11 - 1, so bits 0 through 10 are set, one for each of the eleven arguments,
        // and every field starts null.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public ArchiveBiplanBean(String rep_IN_NUM, String reference, Double commission, Double amount, String currency, String date, String payerCardNumber, String payerName, String receiverName, String receiverCardNumber, String details) {
        this.rep_IN_NUM = rep_IN_NUM;
        this.reference = reference;
        this.commission = commission;
        this.amount = amount;
        this.currency = currency;
        this.date = date;
        this.payerCardNumber = payerCardNumber;
        this.payerName = payerName;
        this.receiverName = receiverName;
        this.receiverCardNumber = receiverCardNumber;
        this.details = details;
    }

    // Each set bit of the mask replaces the matching argument with its default (null).
    public ArchiveBiplanBean(String rep_IN_NUM, String reference, Double commission, Double amount, String currency, String date, String payerCardNumber, String payerName, String receiverName, String receiverCardNumber, String details, int mask, DefaultConstructorMarker marker) {
        // Bit n covers argument n+1: mask 4 nulls only commission, mask 1024 only details, and
        // 2047 nulls all of them.
        this((mask & 1) != 0 ? null : rep_IN_NUM, (mask & 2) != 0 ? null : reference, (mask & 4) != 0 ? null : commission, (mask & 8) != 0 ? null : amount, (mask & 16) != 0 ? null : currency, (mask & 32) != 0 ? null : date, (mask & 64) != 0 ? null : payerCardNumber, (mask & 128) != 0 ? null : payerName, (mask & 256) != 0 ? null : receiverName, (mask & 512) != 0 ? null : receiverCardNumber, (mask & 1024) != 0 ? null : details);
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final Double getCommission() {
        return this.commission;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDetails() {
        return this.details;
    }

    public final String getPayerCardNumber() {
        return this.payerCardNumber;
    }

    public final String getPayerName() {
        return this.payerName;
    }

    public final String getReceiverCardNumber() {
        return this.receiverCardNumber;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReference() {
        return this.reference;
    }

    public final String getRep_IN_NUM() {
        return this.rep_IN_NUM;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final void setCommission(Double commission) {
        this.commission = commission;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final void setPayerCardNumber(String payerCardNumber) {
        this.payerCardNumber = payerCardNumber;
    }

    public final void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public final void setReceiverCardNumber(String receiverCardNumber) {
        this.receiverCardNumber = receiverCardNumber;
    }

    public final void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setRep_IN_NUM(String rep_IN_NUM) {
        this.rep_IN_NUM = rep_IN_NUM;
    }
}

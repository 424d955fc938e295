/*
 * Immutable set of payment details whose fields Gson fills from JSON, with getters that pick
 * currency-specific values. The no-arg constructor sets every field to the empty string, so when
 * Gson builds the object through it, keys missing from the JSON keep "" instead of null. Plain
 * getters return stored fields as they are, while getBankName, getCorrespondentAccount and
 * getCorrespondentBank use the currency field to choose which stored value to return. All three
 * read currency first, so a null currency makes them throw NullPointerException.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model;

import com.google.gson.annotations.SerializedName;

public final class RequisitesModel {

    private final String address;
    private final String bankAccount;
    private final String bankMfo;
    private final String bankNameUA;
    private final String bankOkpo;
    private final String card;
    private final String currency;
    private final String fio;
    /**
     * Gson maps the JSON key fioEN onto this field; unannotated fields use their own name as the
     * JSON key.
     */
    @SerializedName("fioEN")
    private final String fioEn;
    private final String iban;
    private final String inn;
    private final String mfo;
    private final String swiftRUBAdditionalInfo1;
    private final String swiftRUBAdditionalInfo2;
    private final String swiftRUBAdditionalInfo3;
    private final String swiftRUBAdditionalInfo4;
    private final String swiftRUBAdditionalInfo5;
    private final String swiftUSDCorrespondentAccount;
    private final String swiftGBPCorrespondentAccount;
    private final String swiftPLNCorrespondentAccount;
    private final String swiftEURCorrespondentAccount;
    private final String swiftRUBCorrespondentAccount;
    private final String swiftCHFCorrespondentAccount;
    private final String swiftCHFIntermediaryBank;
    private final String swiftGBPIntermediaryBank;
    private final String swiftEURIntermediaryBank;
    private final String swiftRUBIntermediaryBank;
    private final String swiftPLNIntermediaryBank;
    private final String swiftUSDIntermediaryBank;
    @SerializedName("swiftReceiverBankEN")
    private final String swiftReceiverBankEN;
    @SerializedName("swiftReceiverBankRU")
    private final String swiftReceiverBankRU;

    /**
     * These defaults make a fresh object, or one Gson fills only partly, return "" from its
     * getters; a field can still become null if the JSON holds an explicit null, which is why
     * getBankName guards the RU name.
     */
    public RequisitesModel() {
        this.fioEn = "";
        this.mfo = "";
        this.card = "";
        this.inn = "";
        this.currency = "";
        this.iban = "";
        this.swiftReceiverBankEN = "";
        this.swiftReceiverBankRU = "";
        this.fio = "";
        this.bankAccount = "";
        this.bankOkpo = "";
        this.bankMfo = "";
        this.bankNameUA = "";
        this.address = "";
        this.swiftRUBAdditionalInfo1 = "";
        this.swiftRUBAdditionalInfo2 = "";
        this.swiftRUBAdditionalInfo3 = "";
        this.swiftRUBAdditionalInfo4 = "";
        this.swiftRUBAdditionalInfo5 = "";
        this.swiftUSDCorrespondentAccount = "";
        this.swiftGBPCorrespondentAccount = "";
        this.swiftPLNCorrespondentAccount = "";
        this.swiftEURCorrespondentAccount = "";
        this.swiftRUBCorrespondentAccount = "";
        this.swiftCHFCorrespondentAccount = "";
        this.swiftCHFIntermediaryBank = "";
        this.swiftGBPIntermediaryBank = "";
        this.swiftEURIntermediaryBank = "";
        this.swiftRUBIntermediaryBank = "";
        this.swiftPLNIntermediaryBank = "";
        this.swiftUSDIntermediaryBank = "";
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBankAccount() {
        return this.bankAccount;
    }

    public final String getBankMfo() {
        return this.bankMfo;
    }

    /**
     * Returns the RU receiver bank name only when currency passes both the hash test and
     * equals("RUB"), falling back to "" if that field is null; any other currency returns the EN
     * name without a null check. Example: currency "RUB" with a null RU name gives ""; currency
     * "USD" gives swiftReceiverBankEN as stored.
     */
    public final String getBankName() {
        String currency = this.currency;
        int hashCode = currency.hashCode();
        return (hashCode == 81503 && currency.equals("RUB")) ? this.swiftReceiverBankRU != null ? this.swiftReceiverBankRU : "" : this.swiftReceiverBankEN;
    }

    public final String getBankNameUA() {
        return this.bankNameUA;
    }

    public final String getBankOkpo() {
        return this.bankOkpo;
    }

    public final String getCard() {
        return this.card;
    }

    /**
     * Maps the currency code to its per-currency correspondent account; the match is exact and
     * case-sensitive, so "usd", "" or an unlisted code such as "JPY" returns "". Example: currency
     * "PLN" returns swiftPLNCorrespondentAccount.
     */
    public final String getCorrespondentAccount() {
        switch (this.currency) {
            case "CHF":
                return this.swiftCHFCorrespondentAccount;
            case "EUR":
                return this.swiftEURCorrespondentAccount;
            case "GBP":
                return this.swiftGBPCorrespondentAccount;
            case "PLN":
                return this.swiftPLNCorrespondentAccount;
            case "RUB":
                return this.swiftRUBCorrespondentAccount;
            case "USD":
                return this.swiftUSDCorrespondentAccount;
            default:
                return "";
        }
    }

    /**
     * Same currency mapping as getCorrespondentAccount, but over the intermediary bank fields;
     * adding a currency means adding a case here and there along with its two fields.
     */
    public final String getCorrespondentBank() {
        switch (this.currency) {
            case "CHF":
                return this.swiftCHFIntermediaryBank;
            case "EUR":
                return this.swiftEURIntermediaryBank;
            case "GBP":
                return this.swiftGBPIntermediaryBank;
            case "PLN":
                return this.swiftPLNIntermediaryBank;
            case "RUB":
                return this.swiftRUBIntermediaryBank;
            case "USD":
                return this.swiftUSDIntermediaryBank;
            default:
                return "";
        }
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getFio() {
        return this.fio;
    }

    public final String getFioEn() {
        return this.fioEn;
    }

    public final String getIban() {
        return this.iban;
    }

    public final String getInn() {
        return this.inn;
    }

    public final String getMfo() {
        return this.mfo;
    }

    public final String getSwiftRUBAdditionalInfo1() {
        return this.swiftRUBAdditionalInfo1;
    }

    public final String getSwiftRUBAdditionalInfo2() {
        return this.swiftRUBAdditionalInfo2;
    }

    public final String getSwiftRUBAdditionalInfo3() {
        return this.swiftRUBAdditionalInfo3;
    }

    public final String getSwiftRUBAdditionalInfo4() {
        return this.swiftRUBAdditionalInfo4;
    }

    public final String getSwiftRUBAdditionalInfo5() {
        return this.swiftRUBAdditionalInfo5;
    }

    public final String getSwiftReceiverBankEN() {
        return this.swiftReceiverBankEN;
    }

    public final String getSwiftReceiverBankRU() {
        return this.swiftReceiverBankRU;
    }
}

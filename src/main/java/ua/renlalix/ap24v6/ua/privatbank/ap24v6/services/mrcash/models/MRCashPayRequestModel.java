/*
 * Request body carrying card id, IBAN, amount and two flags under the matching JSON keys. Every
 * argument is checked non-null at construction and then exposed through read-only getters.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MRCashPayRequestModel {
    @SerializedName("amount")
    private final String amount;
    @SerializedName("cardId")
    private final String cardId;
    @SerializedName("iban")
    private final String iban;
    /**
     * This flag is kept as a String rather than a boolean, so its text form is exactly what gets
     * serialized.
     */
    @SerializedName("isEarlyRepayment")
    private final String isEarlyRepayment;
    @SerializedName("withRegularPay")
    private final String withRegularPay;

    /**
     * The argument order (cardId, iban, amount, withRegularPay, isEarlyRepayment) differs from the
     * field declaration order, so callers must follow this signature. A null argument throws
     * before any field is assigned.
     */
    public MRCashPayRequestModel(String cardId, String iban, String amount, String withRegularPay, String isEarlyRepayment) {
        Intrinsics.checkParameterIsNotNull(cardId, "cardId");
        Intrinsics.checkParameterIsNotNull(iban, "iban");
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        Intrinsics.checkParameterIsNotNull(withRegularPay, "withRegularPay");
        Intrinsics.checkParameterIsNotNull(isEarlyRepayment, "isEarlyRepayment");
        this.cardId = cardId;
        this.iban = iban;
        this.amount = amount;
        this.withRegularPay = withRegularPay;
        this.isEarlyRepayment = isEarlyRepayment;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final String getIban() {
        return this.iban;
    }

    public final String getWithRegularPay() {
        return this.withRegularPay;
    }

    public final String isEarlyRepayment() {
        return this.isEarlyRepayment;
    }
}

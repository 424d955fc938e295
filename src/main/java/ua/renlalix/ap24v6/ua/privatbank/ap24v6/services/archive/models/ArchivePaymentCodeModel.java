/*
 * Immutable pair of a payment type and a payment code; the constructor rejects null for either, so
 * both getters return non-null strings.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models;

import kotlin.jvm.internal.Intrinsics;

public final class ArchivePaymentCodeModel {

    private final String paymentType;
    private final String paymentCode;

    /**
     * Both arguments are Strings, so swapping type and code still compiles without error.
     */
    public ArchivePaymentCodeModel(String paymentType, String paymentCode) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        Intrinsics.checkNotNullParameter(paymentCode, "paymentCode");
        this.paymentType = paymentType;
        this.paymentCode = paymentCode;
    }

    public final String getPaymentCode() {
        return this.paymentCode;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }
}

/*
 * Immutable result of one limit confirmation attempt, as published by BaseLimitViewModel. It holds
 * the amount and dcc flag that were requested, whether the change was confirmed, and the network
 * error when the onError path produced it.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.core.network.errors.NetworkError;

public final class LimitChangeModel {
    private final Double amount;

    private final Boolean dcc;

    private final boolean statusConfirm;

    /**
     * Null on success and on timeout; in BaseLimitViewModel only the onError path fills it.
     */
    private final NetworkError errorMessage;

    public LimitChangeModel(Double amount, Boolean dcc, boolean statusConfirm, NetworkError errorMessage) {
        this.amount = amount;
        this.dcc = dcc;
        this.statusConfirm = statusConfirm;
        this.errorMessage = errorMessage;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final Boolean getDcc() {
        return this.dcc;
    }

    public final NetworkError getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean getStatusConfirm() {
        return this.statusConfirm;
    }

    // Substitutes defaults for the arguments whose bits are set in mask.
    public LimitChangeModel(Double amount, Boolean dcc, boolean statusConfirm, NetworkError errorMessage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls amount, bit 2 nulls dcc and bit 8 nulls the error, while statusConfirm
        // always passes through. With mask 8, as on the success path, an amount of 500.0 and a dcc
        // of true are kept and the error becomes null.
        this((mask & 1) != 0 ? null : amount, (mask & 2) != 0 ? null : dcc, statusConfirm, (mask & 8) != 0 ? null : errorMessage);
    }
}

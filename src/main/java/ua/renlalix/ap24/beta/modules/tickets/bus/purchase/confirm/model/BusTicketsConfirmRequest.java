/*
 * Immutable payment request that captures card id, amount, email and route hash, all required
 * non-null, and fixes the action to the literal "pay" for every instance; no method in this class
 * reads the fields back.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.model;

import kotlin.jvm.internal.Intrinsics;

public final class BusTicketsConfirmRequest {
    private final String amount;
    private final String cardAId;
    private final String email;
    private final String routeHash;
    private final String action;

    /**
     * Argument order is card id, amount, email, route hash; all four are Strings, so a swapped
     * order still compiles.
     */
    public BusTicketsConfirmRequest(String cardAId, String amount, String email, String routeHash) {
        Intrinsics.checkNotNullParameter(cardAId, "cardAId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(routeHash, "routeHash");
        this.cardAId = cardAId;
        this.amount = amount;
        this.email = email;
        this.routeHash = routeHash;
        this.action = "pay";
    }
}

/*
 * Carries a reference string and a message string and exposes them only through read getters.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.model;

public final class BusTicketsConfirm {
    private String message;
    private String ref;

    public final String getRef() {
        return this.ref;
    }

    public final String getMessage() {
        return this.message;
    }
}

/*
 * Empty final class with only a no-argument constructor and no state.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank;

public final class OtherBankPlaceholder {
    public OtherBankPlaceholder() {
        super();
    }
}

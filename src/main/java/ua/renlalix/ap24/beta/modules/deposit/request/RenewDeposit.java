/*
 * Renew request for an existing deposit: passes "renew" and the new terms to BaseNewDeposit with
 * null as the last argument, and keeps the deposit reference.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class RenewDeposit extends BaseNewDeposit {
    private String depositRef;

    public RenewDeposit(String depositRef, String program, String name, String amount, String currency, String duration, String isCapital, String cardPercentsId) {
        super("renew", program, name, amount, currency, duration, isCapital, cardPercentsId,null);
        this.depositRef = depositRef;
    }
}

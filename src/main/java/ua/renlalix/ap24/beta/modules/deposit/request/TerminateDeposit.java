/*
 * Termination request: passes "termination" to the base class and keeps the card id and deposit
 * reference unchanged.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class TerminateDeposit extends BaseDepositOperation {
    private String cardId;
    private String depositRef;

    public TerminateDeposit(String cardId, String depositRef) {
        super("termination");
        this.cardId = cardId;
        this.depositRef = depositRef;

    }
}

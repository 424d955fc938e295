/*
 * Refund request for a deposit: passes the operation name "refund" to the base class and keeps the
 * card id, amount and deposit reference as given.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class RefundDeposit extends BaseDepositOperation {
    private String amount;
    private String cardId;
    private String depositRef;

    public RefundDeposit(String cardId, String amount, String depositRef) {
        super("refund");
        this.cardId = cardId;
        this.amount = amount;
        this.depositRef = depositRef;
    }
}

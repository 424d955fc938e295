/*
 * Request that rejects a deposit's prolongation, carrying the operation "rejectLongation", a card
 * id and a deposit reference.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class RejectLongationDeposit extends BaseDepositOperation {
    private String cardId;
    private String depositRef;

    public RejectLongationDeposit(String cardId, String depositRef) {
        super("rejectLongation");
        this.cardId = cardId;
        this.depositRef = depositRef;
    }
}

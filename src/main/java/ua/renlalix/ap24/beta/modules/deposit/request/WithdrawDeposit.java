/*
 * Withdrawal request: passes "withdraw" to the base class and keeps the card id, amount and
 * deposit reference as given.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class WithdrawDeposit extends BaseDepositOperation {
    private String amount;
    private String cardId;
    private String depositRef;

    public WithdrawDeposit(String cardId, String amount, String depositRef) {
        super("withdraw");
        this.cardId = cardId;
        this.amount = amount;
        this.depositRef = depositRef;
    }
}

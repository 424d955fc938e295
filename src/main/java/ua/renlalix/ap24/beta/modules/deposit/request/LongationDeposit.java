/*
 * Requests prolongation of one deposit by passing "longation" to BaseDepositOperation with the
 * deposit reference.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class LongationDeposit extends BaseDepositOperation {
    private String depositRef;

    public LongationDeposit(String depositRef) {
        super("longation");
        this.depositRef = depositRef;
    }
}

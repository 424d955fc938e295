/*
 * Describes charging a deposit from a card: it passes "charge" to BaseDepositOperation and stores
 * the card id, the amount and the deposit reference, all changeable through setters.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositChargingRequest extends BaseDepositOperation {
    private String cardId;
    /**
     * Kept as a double, so a decimal sum such as 0.1 is stored as its nearest binary value, not
     * exactly.
     */
    private double amount;
    private String depositRef;

    public DepositChargingRequest(String cardId, double amount, String depositRef) {
        super("charge");
        this.cardId = cardId;
        this.amount = amount;
        this.depositRef = depositRef;
    }

    public double getAmount() {
        return this.amount;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getDepositRef() {
        return this.depositRef;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDepositRef(String depositRef) {
        this.depositRef = depositRef;
    }
}

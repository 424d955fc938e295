/*
 * Carries the parameters of a "cards" query about a deposit. The one-argument constructor
 * delegates to the two-argument one with operation "cards", and that constructor sets cardDest to
 * "to". The six-argument constructor sets every field and keeps the empty-string defaults only for
 * what it is given. Program, currency and duration have no accessors here.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class AllowedCardsForChargingDeposit {
    /**
     * Operation value for queries about changing a deposit's destination card.
     */
    public static final String OPERATION_CHANGE_DEST = "changeDestination";
    private String depositRef;
    private String depositOperation;
    private String  cardDest = "";
    private String  depositProgram = "";
    private String  depositCurrency = "";
    private String  depositDuration = "";
    private String action = "cards";

    public AllowedCardsForChargingDeposit(String depositRef) {
        this(depositRef, "cards");
    }

    public AllowedCardsForChargingDeposit(String depositRef, String operation) {
        this.depositRef = depositRef;
        this.depositOperation = operation;
        cardDest = "to";
    }

    /**
     * Takes the operation first and the deposit reference second, the reverse of the two-argument
     * constructor, so callers must not swap them.
     */
    public AllowedCardsForChargingDeposit(String operation, String depositRef, String dest, String depositProgram,
            String depositCurrency, String depositDuration) {
        this.depositOperation = operation;
        this.depositRef = depositRef;
        this.cardDest = dest;
        this.depositProgram = depositProgram;
        this.depositCurrency = depositCurrency;
        this.depositDuration = depositDuration;
    }

    public String getAction() {
        return this.action;
    }

    public String getCardDest() {
        return this.cardDest;
    }

    public String getDepositOperation() {
        return this.depositOperation;
    }

    public String getDepositRef() {
        return this.depositRef;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCardDest(String cardDest) {
        this.cardDest = cardDest;
    }

    public void setDepositOperation(String depositOperation) {
        this.depositOperation = depositOperation;
    }

    public void setDepositRef(String depositRef) {
        this.depositRef = depositRef;
    }
}

/*
 * Holds a deposit change request made of an action, a card id and a deposit reference. The two
 * constants name the action values "changeCard" and "capital". The no-argument constructor leaves
 * every field null, and cardId has no accessor, so it can only be set through the three-argument
 * constructor.
 */
package ua.renlalix.ap24.beta.modules.deposit.request.requestModels;

public class ChangeCardModel {
    public static final String ACTION_CHANGE_CARD = "changeCard";
    public static final String ACTION_CAPITAL = "capital";
    private String action;
    private String cardId;
    private String depositRef;

    public ChangeCardModel() {
    }

    public ChangeCardModel(String action, String cardId, String depositRef) {
        this.action = action;
        this.cardId = cardId;
        this.depositRef = depositRef;
    }

    public String getAction() {
        return action;
    }

    public String getDepositRef() {
        return depositRef;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDepositRef(String depositRef) {
        this.depositRef = depositRef;
    }
}

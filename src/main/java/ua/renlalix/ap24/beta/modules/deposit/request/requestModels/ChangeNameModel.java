/*
 * Holds a rename request for a deposit. The action starts as "rename" for every new instance, but
 * setAction can replace it. The name and deposit reference come from the constructor and have
 * getters and setters.
 */
package ua.renlalix.ap24.beta.modules.deposit.request.requestModels;

public class ChangeNameModel {
    private String action = "rename";
    private String depositName;
    private String depositRef;

    public ChangeNameModel(String depositName, String depositRef) {
        this.depositName = depositName;
        this.depositRef = depositRef;
    }

    public String getAction() {
        return action;
    }

    public String getDepositName() {
        return depositName;
    }

    public String getDepositRef() {
        return depositRef;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public void setDepositRef(String depositRef) {
        this.depositRef = depositRef;
    }
}

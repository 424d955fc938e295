package ua.renlalix.ap24.beta.modules.deposit.request;

/**
 * The body of a deposit operation sent to "deposits": the operation's action name, with the
 * fields of the subclass beside it.
 */
public class BaseDepositOperation implements java.io.Serializable {

    private String action;

    public BaseDepositOperation(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    protected void setAction(String action) {
        this.action = action;
    }
}

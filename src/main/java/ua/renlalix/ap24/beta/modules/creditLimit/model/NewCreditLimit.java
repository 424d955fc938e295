/*
 * Request body that submits a new limit. action is fixed to "submit", and the long is stored as
 * its decimal string, so 20000 becomes "20000".
 */
package ua.renlalix.ap24.beta.modules.creditLimit.model;

public class NewCreditLimit {
    private String action = "submit";
    private String newlimit;

    public NewCreditLimit(long newlimit) {
        this.newlimit = String.valueOf(newlimit);
    }
}

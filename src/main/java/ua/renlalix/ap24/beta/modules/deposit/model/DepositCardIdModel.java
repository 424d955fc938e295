/*
 * Wraps a single id string fixed at construction, with no setter to change it.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

public class DepositCardIdModel {
    private String id;

    public DepositCardIdModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

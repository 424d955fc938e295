/*
 * Exposes one message string by getter; no constructor or setter here assigns it.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

public class DepositCommissionInfoModel {
    private String message;


    public String getMessage() {
        return message;
    }
}

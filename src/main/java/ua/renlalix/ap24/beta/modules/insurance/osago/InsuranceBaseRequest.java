/*
 * Base for insurance requests, holding the action name that a subclass passes in.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago;

public class InsuranceBaseRequest {

    private String action;

    public InsuranceBaseRequest(String action) {
        this.action = action;
    }
}

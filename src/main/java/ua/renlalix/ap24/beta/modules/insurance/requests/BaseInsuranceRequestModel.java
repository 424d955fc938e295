/*
 * Base request body that holds one action string, which each subclass fixes in its constructor.
 */
package ua.renlalix.ap24.beta.modules.insurance.requests;

public class BaseInsuranceRequestModel {
    String action;

    public BaseInsuranceRequestModel(String action) {
        this.action = action;
    }
}

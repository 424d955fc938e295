/*
 * Request for the model list, sending action name "osgpo_models" and carrying one string in a
 * non-final field that has no accessor.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.search.model;

import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest;

public final class InsuranceCarModelRequest extends InsuranceBaseRequest {
    private String model;

    public InsuranceCarModelRequest(String model) {
        super("osgpo_models");
        this.model = model;
    }
}
